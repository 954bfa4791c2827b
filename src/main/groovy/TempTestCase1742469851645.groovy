/*
 * Performs a single Katalon execution of 'Test Cases/New Test Case (1)'. Five driver cleaners are
 * registered on a process-wide collector and a settings file is assigned for this run. The engine
 * is then prepared by beforeStart, and the case is run by runTestCase, in that order.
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

// All five calls reach the same collector through getInstance.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())
RunConfiguration.setExecutionSettingFile("C:\\Users\\sampleuser\\AppData\\Local\\Temp\\Katalon\\Test Cases\\New Test Case (1)\\20250320_152411\\execution.properties")

TestCaseMain.beforeStart()

        // The empty map means no variable values are passed in, and STOP_ON_FAILURE ends the case
        // at its first failing step.
        TestCaseMain.runTestCase('Test Cases/New Test Case (1)', new TestCaseBinding('Test Cases/New Test Case (1)',[:]), FailureHandling.STOP_ON_FAILURE , false)
