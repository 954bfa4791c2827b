/*
 * Registers web, mobile, Cucumber, Windows and TestNG driver cleaners on a shared collector,
 * points the run configuration at an execution properties file, then runs one Katalon test case.
 * The steps run top to bottom, so the cleaners and settings are in place before beforeStart and
 * the run.
 */
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.cucumber.keyword.internal.CucumberDriverCleaner
import com.kms.katalon.core.driver.internal.DriverCleanerCollector
import com.kms.katalon.core.main.TestCaseMain
import com.kms.katalon.core.mobile.contribution.MobileDriverCleaner
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.testcase.TestCaseBinding
import com.kms.katalon.core.testng.keyword.internal.TestNGDriverCleaner
import com.kms.katalon.core.webui.contribution.WebUiDriverCleaner
import com.kms.katalon.core.windows.keyword.contribution.WindowsDriverCleaner

// All five cleaners go onto the one instance that getInstance returns.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())
RunConfiguration.setExecutionSettingFile('C:\\Users\\tester\\AppData\\Local\\Temp\\Katalon\\Test Cases\\New Test Case (1)\\20250320_153237\\execution.properties')

TestCaseMain.beforeStart()

// The test case ID doubles as the binding name, the empty map passes no variables, and
// STOP_ON_FAILURE ends the case at its first failed step.
TestCaseMain.runTestCase('Test Cases/New Test Case (1)', new TestCaseBinding('Test Cases/New Test Case (1)',[:]), FailureHandling.STOP_ON_FAILURE, false)
