/*
 * Drives one execution of Test Cases/tc3: driver cleaners are registered, the run configuration is
 * pointed at an execution settings file, the runtime is started and the case is run.
 */
import com.kms.katalon.core.cucumber.keyword.internal.CucumberDriverCleaner
import com.kms.katalon.core.driver.internal.DriverCleanerCollector
import com.kms.katalon.core.mobile.contribution.MobileDriverCleaner
import com.kms.katalon.core.testcase.TestCaseBinding
import com.kms.katalon.core.testng.keyword.internal.TestNGDriverCleaner
import com.kms.katalon.core.webui.contribution.WebUiDriverCleaner
import com.kms.katalon.core.windows.keyword.contribution.WindowsDriverCleaner

DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())

// This call precedes beforeStart, so the settings file is in place when the runtime starts.
com.kms.katalon.core.configuration.RunConfiguration.setExecutionSettingFile('C:\\Users\\tester\\AppData\\Local\\Temp\\Katalon\\Test Cases\\tc3\\20250311_230407\\execution.properties')

com.kms.katalon.core.main.TestCaseMain.beforeStart()

TestCaseBinding testCaseBinding = new TestCaseBinding('Test Cases/tc3',[:])

// The case runs with an empty binding and STOP_ON_FAILURE, which halts it at the first failed
// step.
com.kms.katalon.core.main.TestCaseMain.runTestCase('Test Cases/tc3',testCaseBinding, com.kms.katalon.core.model.FailureHandling.STOP_ON_FAILURE, false)
