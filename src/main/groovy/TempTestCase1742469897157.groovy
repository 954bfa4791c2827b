/*
 * Runs 'Test Cases/New Test Case (1)' one time in Katalon. The script adds a cleaner for each
 * driver type to a shared collector and names this run's execution settings file. It then calls
 * beforeStart, and runTestCase runs the case with no bound variables.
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

// getInstance returns a single collector, so every cleaner here is added to it.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())
// Apart from its last folder, this settings path matches those of the other scripts for this case.
RunConfiguration.setExecutionSettingFile("C:\\Users\\sampleuser\\AppData\\Local\\Temp\\Katalon\\Test Cases\\New Test Case (1)\\20250320_152457\\execution.properties")

TestCaseMain.beforeStart()

        // A failing step stops the whole case under STOP_ON_FAILURE.
        TestCaseMain.runTestCase('Test Cases/New Test Case (1)', new TestCaseBinding('Test Cases/New Test Case (1)',[:]), FailureHandling.STOP_ON_FAILURE , false)
