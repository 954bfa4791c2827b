// Stand-in for a store plugin (not served by any registry): only what CustomKeywords calls, handed on to ExtentReports (Spark HTML reporter).
package com.katalon.extent.report

import com.aventstack.extentreports.ExtentReports
import com.aventstack.extentreports.ExtentTest
import com.aventstack.extentreports.MediaEntityBuilder
import com.aventstack.extentreports.reporter.ExtentSparkReporter
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.context.TestCaseContext
import com.kms.katalon.core.context.TestSuiteContext
import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords

/** One report per suite at <project dir>/Extent Reports/<suite name>.html; state is static since every call makes a new instance. */
class ExtentReport {
	static final String REPORT_FOLDER = 'Extent Reports'
	static ExtentReports extent
	static ExtentTest test
	static File reportFile

	void attachEReport(TestSuiteContext testSuiteContext, String setDocumentTitle, String setReportTitle, String projectDir) {
		reportFile = new File(projectDir, REPORT_FOLDER + '/' + new File(testSuiteContext.testSuiteId).name + '.html')
		reportFile.parentFile.mkdirs()
		ExtentSparkReporter spark = new ExtentSparkReporter(reportFile)
		spark.config().setDocumentTitle(setDocumentTitle)
		spark.config().setReportName(setReportTitle)
		extent = new ExtentReports()
		extent.attachReporter(spark)
	}

	void attachEReport(TestSuiteContext testSuiteContext, String setDocumentTitle, String setReportTitle) {
		attachEReport(testSuiteContext, setDocumentTitle, setReportTitle, RunConfiguration.getProjectDir())
	}

	void startEReport(TestCaseContext testCaseContext) { test = extent.createTest(testCaseContext.testCaseId) }

	void attachLog(String details) { test.info(details) }

	void addScreenshot(String newScreenshotpath) {
		test.info('Screenshot', MediaEntityBuilder.createScreenCaptureFromPath(new File(newScreenshotpath).absolutePath).build())
	}

	/** Takes a screenshot of the device first. */
	void addScreenshot() { addScreenshot(MobileBuiltInKeywords.takeScreenshot()) }

	/** Marks the test failed with a device screenshot when the case FAILED or ERROR; otherwise does nothing. */
	void takeScreenshotFailure(TestCaseContext testCaseContext) {
		if (testCaseContext.testCaseStatus in ['FAILED', 'ERROR']) {
			String path = new File(MobileBuiltInKeywords.takeScreenshot()).absolutePath
			test.fail("${testCaseContext.testCaseId} ${testCaseContext.testCaseStatus}", MediaEntityBuilder.createScreenCaptureFromPath(path).build())
		}
	}

	/** Writes the HTML and returns its path. */
	String flushEReport() {
		extent.flush()
		return reportFile.path
	}

	void deleteFolderContents() {
		new File(RunConfiguration.getProjectDir(), REPORT_FOLDER).listFiles()?.each { it.directory ? it.deleteDir() : it.delete() }
	}
}
