/*
 * Executes 'Test Cases/New Test Case (1)' once in Katalon. The script registers cleaners for each
 * driver kind, sets the settings file and calls beforeStart. It then hands the case name and an
 * empty binding to runTestCase. Statements run in written order, so the settings are set before
 * either engine call.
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

// getInstance yields one shared collector, so the cleaners below accumulate there.
DriverCleanerCollector.getInstance().addDriverCleaner(new WebUiDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new MobileDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new CucumberDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new WindowsDriverCleaner())
DriverCleanerCollector.getInstance().addDriverCleaner(new TestNGDriverCleaner())
RunConfiguration.setExecutionSettingFile("C:\\Users\\sampleuser\\AppData\\Local\\Temp\\Katalon\\Test Cases\\New Test Case (1)\\20250320_144328\\execution.properties")

TestCaseMain.beforeStart()

        // With an empty map the binding carries no variables into the case, and STOP_ON_FAILURE
        // halts it at the first failure.
        TestCaseMain.runTestCase('Test Cases/New Test Case (1)', new TestCaseBinding('Test Cases/New Test Case (1)',[:]), FailureHandling.STOP_ON_FAILURE , false)
