/*
 * Runs the Katalon test case 'Test Cases/tc3' once. Five driver cleaners join a shared collector
 * and the run's settings file is named. Then beforeStart prepares the engine and runTestCase
 * executes the case.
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

// Each getInstance call returns the same collector, so all five cleaners join one registry.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())
RunConfiguration.setExecutionSettingFile("C:\\Users\\sampleuser\\AppData\\Local\\Temp\\Katalon\\Test Cases\\tc3\\20250311_230727\\execution.properties")

TestCaseMain.beforeStart()

        // The empty map binds no variables, and STOP_ON_FAILURE stops the case at its first
        // failing step.
        TestCaseMain.runTestCase('Test Cases/tc3', new TestCaseBinding('Test Cases/tc3',[:]), FailureHandling.STOP_ON_FAILURE , false)
