/*
 * Starts one Katalon run of 'Test Cases/New Test Case (1)'. Cleaners for web, mobile, Cucumber,
 * Windows and TestNG drivers are added to a shared collector, and the run's execution settings
 * file is named. After beforeStart, runTestCase executes the case with an empty binding.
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

DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())
// Only the last folder of this path differs from the paths in the sibling scripts for this test
// case.
RunConfiguration.setExecutionSettingFile("C:\\Users\\sampleuser\\AppData\\Local\\Temp\\Katalon\\Test Cases\\New Test Case (1)\\20250320_144348\\execution.properties")

TestCaseMain.beforeStart()

        // STOP_ON_FAILURE makes the first failing step end the case.
        TestCaseMain.runTestCase('Test Cases/New Test Case (1)', new TestCaseBinding('Test Cases/New Test Case (1)',[:]), FailureHandling.STOP_ON_FAILURE , false)
