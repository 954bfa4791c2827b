/*
 * Labels remote test sessions when bs_labeling is true: before a suite and before each case it
 * sets the Remote driver's build and name preferences to the suite or case id with a user-name
 * prefix, and after each case it sends the case status to the session via a BrowserStack executor
 * script. After the suite it prints the report folder and a rename command for it.
 */
import com.cysavik.framework.Common
import com.cysavik.utilities.Utilities
import com.kms.katalon.core.annotation.AfterTestCase
import com.kms.katalon.core.annotation.AfterTestSuite
import com.kms.katalon.core.annotation.BeforeTestCase
import com.kms.katalon.core.annotation.BeforeTestSuite
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.context.TestCaseContext
import com.kms.katalon.core.context.TestSuiteContext
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory

import internal.GlobalVariable

import org.openqa.selenium.JavascriptExecutor

class CysavikTestListner {

	String hostname = InetAddress.getLocalHost().getHostName()
	String userName = System.getProperty("user.name")

	@BeforeTestSuite
	def sampleBeforeTestSuite(TestSuiteContext testSuiteContext) {
		// Prefix for labels: user qa gives "(qa) ", so suite id Test Suites/Smoke becomes build
		// "(qa) Test Suites/Smoke"; an empty user name gives no prefix.
		String tester = userName.length() > 0 ? '(' + userName  + ") " : ""
	
		if(GlobalVariable.bs_labeling == true)
		{	
			RunConfiguration.setDriverPreferencesProperty("Remote", "build", tester + testSuiteContext.getTestSuiteId()) 
		}
		// A null value converts to false under Groovy truth, so the browser opens only when the
		// variable is set and truthy.
		if((Common.getGlobalVar("open_browser_on_test_start") as boolean) == true)
		{
			return Utilities.openBrowser(MobileDriverFactory.getDriver().getSessionId().toString())
		}
return null
	}

	@AfterTestCase
	def afterTestCase(TestCaseContext testCaseContext){
		
		String status = testCaseContext.getTestCaseStatus()
		String reason = testCaseContext.getMessage()
		println (status)
	
		if(GlobalVariable.bs_labeling == true)
		{
			def driver = MobileDriverFactory.getDriver()
			JavascriptExecutor jse = (JavascriptExecutor)driver
			return jse.executeScript("browserstack_executor: {\"action\": \"setSessionStatus\", \"arguments\": {\"status\": \"$status\", \"reason\": \"$reason\"}}")
		}
		return null
	}

	@BeforeTestCase
	def sampleBeforeTestCase(TestCaseContext testCaseContext) {
		String tester = userName.length() > 0 ? '(' + userName  + ") " : ""
			if(GlobalVariable.bs_labeling == true)
		{
			return RunConfiguration.setDriverPreferencesProperty("Remote", "name", tester + testCaseContext.getTestCaseId())
		}
	
return null	
	}

	@AfterTestSuite
	def afterTestSuite(TestSuiteContext testSuiteContext) {
		def suiteName = testSuiteContext.getTestSuiteId()
		String os = Common.getExecutionOS()
		String reportFolderPath = RunConfiguration.getReportFolder()
		System.out.println(reportFolderPath)
		System.out.println(suiteName.replace('/', '-'))
		// Only prints the command: suite Test Suites/Smoke/Login with os Windows yields the target
		// name Windows-Smoke-Login.
		return System.out.println('rename "' + reportFolderPath + '" "' + os + '-' + suiteName.replace('/', '-').replace("Test Suites-", "") + '"')
	}
}
