/*
 * Executes Test Cases/tc3 by registering five driver cleaners, setting the execution settings
 * file, calling beforeStart and then runTestCase.
 */
import com.kms.katalon.core.cucumber.keyword.internal.CucumberDriverCleaner
import com.kms.katalon.core.driver.internal.DriverCleanerCollector
import com.kms.katalon.core.mobile.contribution.MobileDriverCleaner
import com.kms.katalon.core.testcase.TestCaseBinding
import com.kms.katalon.core.testng.keyword.internal.TestNGDriverCleaner
import com.kms.katalon.core.webui.contribution.WebUiDriverCleaner
import com.kms.katalon.core.windows.keyword.contribution.WindowsDriverCleaner

// Registration happens first, before the runtime is prepared, so the collector already holds a
// cleaner for every driver kind listed here.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())

com.kms.katalon.core.configuration.RunConfiguration.setExecutionSettingFile('C:\\Users\\tester\\AppData\\Local\\Temp\\Katalon\\Test Cases\\tc3\\20250311_230101\\execution.properties')

com.kms.katalon.core.main.TestCaseMain.beforeStart()

// The binding is created with an empty map, so no variables are passed to the case.
TestCaseBinding testCaseBinding = new TestCaseBinding('Test Cases/tc3',[:])

// With STOP_ON_FAILURE, a failing step stops the case.
com.kms.katalon.core.main.TestCaseMain.runTestCase('Test Cases/tc3',testCaseBinding, com.kms.katalon.core.model.FailureHandling.STOP_ON_FAILURE, false)
