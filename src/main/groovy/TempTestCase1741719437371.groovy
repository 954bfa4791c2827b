/*
 * Runs the test case stored at Test Cases/tc3 once: it registers driver cleaners, loads an
 * execution settings file into the run configuration, prepares the runtime and then executes the
 * case.
 */
import com.kms.katalon.core.cucumber.keyword.internal.CucumberDriverCleaner
import com.kms.katalon.core.driver.internal.DriverCleanerCollector
import com.kms.katalon.core.mobile.contribution.MobileDriverCleaner
import com.kms.katalon.core.testcase.TestCaseBinding
import com.kms.katalon.core.testng.keyword.internal.TestNGDriverCleaner
import com.kms.katalon.core.webui.contribution.WebUiDriverCleaner
import com.kms.katalon.core.windows.keyword.contribution.WindowsDriverCleaner

// Each cleaner goes into the shared collector before any driver exists, one per driver family.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())

com.kms.katalon.core.configuration.RunConfiguration.setExecutionSettingFile('C:\\Users\\tester\\AppData\\Local\\Temp\\Katalon\\Test Cases\\tc3\\20250311_225717\\execution.properties')

com.kms.katalon.core.main.TestCaseMain.beforeStart()

TestCaseBinding testCaseBinding = new TestCaseBinding('Test Cases/tc3',[:])

// STOP_ON_FAILURE ends the case at its first failed step; the binding passes no variables.
com.kms.katalon.core.main.TestCaseMain.runTestCase('Test Cases/tc3',testCaseBinding, com.kms.katalon.core.model.FailureHandling.STOP_ON_FAILURE, false)
