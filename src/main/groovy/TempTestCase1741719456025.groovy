/*
 * Launches Test Cases/tc3 a single time in a fixed order: cleaner registration, settings file,
 * runtime start, case run.
 */
import com.kms.katalon.core.cucumber.keyword.internal.CucumberDriverCleaner
import com.kms.katalon.core.driver.internal.DriverCleanerCollector
import com.kms.katalon.core.mobile.contribution.MobileDriverCleaner
import com.kms.katalon.core.testcase.TestCaseBinding
import com.kms.katalon.core.testng.keyword.internal.TestNGDriverCleaner
import com.kms.katalon.core.webui.contribution.WebUiDriverCleaner
import com.kms.katalon.core.windows.keyword.contribution.WindowsDriverCleaner

// Web, mobile, Cucumber, Windows and TestNG cleaners are all registered with the singleton
// collector up front.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())

// Set before beforeStart and runTestCase, so both calls come after the run configuration points at
// this file.
com.kms.katalon.core.configuration.RunConfiguration.setExecutionSettingFile('C:\\Users\\tester\\AppData\\Local\\Temp\\Katalon\\Test Cases\\tc3\\20250311_225736\\execution.properties')

com.kms.katalon.core.main.TestCaseMain.beforeStart()

// An empty map gives the case no variables in its binding.
TestCaseBinding testCaseBinding = new TestCaseBinding('Test Cases/tc3',[:])

com.kms.katalon.core.main.TestCaseMain.runTestCase('Test Cases/tc3',testCaseBinding, com.kms.katalon.core.model.FailureHandling.STOP_ON_FAILURE, false)
