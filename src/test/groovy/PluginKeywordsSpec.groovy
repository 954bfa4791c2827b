/*
 * Spock features for the plugin keywords reached through CustomKeywords: Excel workbooks, the
 * extent HTML report, rerun suite files and file upload. project.dir points every feature at one
 * shared temporary folder, which the keywords use as the project folder and which cleanupSpec
 * deletes. The Excel features build workbooks in memory or on disk and read them back, and the
 * rerun features write and rewrite suite XML built by tc. The upload features use either
 * DeviceJobsSpec's file-driven device or a driver that only records commands.
 */
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.context.TestCaseContext
import com.kms.katalon.core.context.TestSuiteContext
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.testobject.MobileTestObject
import io.appium.java_client.android.AndroidDriver
import org.openqa.selenium.remote.*
import spock.lang.*

import javax.swing.*
import java.awt.GraphicsEnvironment

class PluginKeywordsSpec extends Specification {
	@Shared File dir = File.createTempDir()
	def k = new CustomKeywords()

	def setupSpec() { System.setProperty('project.dir', dir.path) }
	def cleanupSpec() { System.clearProperty('project.dir'); dir.deleteDir() }

	def 'workbook built, saved and read back by index, address and range'() {
		given:
		String path = "$dir/book.xlsx"
		def wb = k.com_kms_katalon_keyword_excel_ExcelKeywords_createWorkbook(path)
		def sheet = k.com_kms_katalon_keyword_excel_ExcelKeywords_createExcelSheet(wb, 'Data')
		// Numbers come back as doubles, so 31 is read as 31d below.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_setValueToCellByAddresses(sheet, [A1: 'name', B1: 'age', A2: 'Ann', B2: 31])
		// Indexes are zero-based: row 2, column 0 is A3.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_setValueToCellByIndex(sheet, 2, 0, 'Bob')
		k.com_kms_katalon_keyword_excel_ExcelKeywords_setValueToCellByAddress(sheet, 'B3', true)
		k.com_kms_katalon_keyword_excel_ExcelKeywords_saveWorkbook(path, wb)
		def back = k.com_kms_katalon_keyword_excel_ExcelKeywords_getExcelSheetByName(path, 'Data')

		expect:
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getSheetNames(k.com_kms_katalon_keyword_excel_ExcelKeywords_getWorkbook(path)) == ['Data']
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getCellValueByAddress(back, 'B2') == 31d
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getCellValueByIndex(back, 2, 1) == true
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getTableContent(back, 1, 2) == [['Ann', 31d], ['Bob', true]]
		// A start row after the end row gives an empty table.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getTableContent(back, 2, 1) == []
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getCellValueByRangeAddress(back, 'A2', 'B3') == [['Ann', 31d], ['Bob', true]]
		// The result is column B from row 1 to row 3, one single-cell list per row.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getCellValuesByRangeIndexes(back, 2, 1, 0, 1) == [['age'], [31d], [true]]
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getColumnsByIndex(back, [0]) == [['name', 'Ann', 'Bob']]
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getDataRows(back, [2]) == [['Bob', true]]
		// Row 0 supplies the keys and row 1 the values.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getMapOfKeyValueRows(back, 0, 1) == [name: 'Ann', age: 31d]
		k.com_kms_katalon_keyword_excel_ExcelKeywords_locateCell(back, 31).address.formatAsString() == 'B2'
		// The text '31' matches the numeric cell in column 1 at row index 1; content that is
		// absent gives -1.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getRowIndexByCellContent(back, '31', 1) == 1
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getRowIndexByCellContent(back, 'Zed', 0) == -1
		// Zero-based [row, column]: C7 is row 6, column 2.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getCellIndexByAddress(back, 'C7') == [6, 2]
	}

	@Unroll
	def 'cell value of #kind'() {
		given:
		def sheet = new org.apache.poi.xssf.usermodel.XSSFWorkbook().createSheet()
		def cell = sheet.createRow(0).createCell(0)
		// fill runs the row's closure; the formula row evaluates its cell so it holds the computed
		// 3 that getCellValue returns, and a blank cell reads as ''.
		fill(cell)

		expect:
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getCellValue(cell) == value
		// A null cell gives null.
		k.com_kms_katalon_keyword_excel_ExcelKeywords_getCellValue(null) == null

		where:
		kind      | fill                                   | value
		'string'  | { it.setCellValue('x') }               | 'x'
		'number'  | { it.setCellValue(2.5d) }              | 2.5d
		'boolean' | { it.setCellValue(false) }             | false
		'blank'   | { it.setBlank() }                      | ''
		'formula' | { it.cellFormula = '1+2'; it.sheet.workbook.creationHelper.createFormulaEvaluator().evaluateFormulaCell(it) } | 3d
	}

	@Unroll
	def 'two workbooks compared: #second (value only #valueOnly) -> #same'() {
		given:
		def ex = new com.kms.katalon.keyword.excel.ExcelKeywords()
		// book makes a one-cell sheet 'S' with the value at B1, optionally styled with a number
		// format; wb1 holds a plain 5.
		def book = { v, fmt ->
			def wb = new org.apache.poi.xssf.usermodel.XSSFWorkbook()
			def c = wb.createSheet('S').createRow(0).createCell(1)
			c.setCellValue(v)
			if (fmt) { def st = wb.createCellStyle(); st.dataFormat = wb.createDataFormat().getFormat(fmt); c.cellStyle = st }
			wb
		}
		def wb1 = book(5d, null), wb2 = book(*second)

		expect:
		k.com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoExcels(wb1, wb2, valueOnly) == same
		(valueOnly || k.com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoExcels_2(wb1, wb2) == same)
		k.com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoSheets_2(wb1.getSheet('S'), wb2.getSheet('S'), valueOnly) == same
		k.com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoRows_2(wb1.getSheet('S').getRow(0), wb2.getSheet('S').getRow(0), valueOnly) == same

		where:
		second        | valueOnly | same
		[5d, null]    | false     | true
		[6d, null]    | true      | false
		// The '0.00' format is ignored when only values are compared, but it makes the full
		// comparison in the next row differ.
		[5d, '0.00']  | true      | true
		[5d, '0.00']  | false     | false
		// Text '5' does not equal the number 5, even by value.
		['5', null]   | true      | false
	}

	def 'extent report HTML holds the logged lines and the screenshot'() {
		given:
		new File(dir, 'Extent Reports/old.html').with { parentFile.mkdirs(); text = 'x' }
		// Empties the report folder, so the old file must be gone by the end.
		k.com_katalon_extent_report_ExtentReport_deleteFolderContents()
		new File(dir, 'shot.png').bytes = [1, 2]

		when:
		k.com_katalon_extent_report_ExtentReport_attachEReport_2(new TestSuiteContext(testSuiteId: 'Test Suites/Smoke'), 'Doc T', 'Report T')
		k.com_katalon_extent_report_ExtentReport_startEReport(new TestCaseContext(testCaseId: 'Test Cases/tc3', testCaseStatus: 'PASSED'))
		k.com_katalon_extent_report_ExtentReport_attachLog('opened the login page')
		k.com_katalon_extent_report_ExtentReport_addScreenshot("$dir/shot.png")
		k.com_katalon_extent_report_ExtentReport_takeScreenshotFailure(new TestCaseContext(testCaseId: 'Test Cases/tc3', testCaseStatus: 'PASSED'))
		String html = new File(k.com_katalon_extent_report_ExtentReport_flushEReport()).text

		then:
		new File(dir, 'Extent Reports').list() as List == ['Smoke.html']
		['opened the login page', 'Test Cases/tc3', 'Doc T', 'Report T', "$dir/shot.png"].every { html.contains(it) }
	}

	/**
	 * tc builds one testCase element; the defaults give an ALL iteration with an empty value.
	 */
	static String tc(String id, String type = 'ALL', String value = '') { "<testCase id=\"$id\"><iteration type=\"$type\" value=\"$value\"/></testCase>" }

	def 'suite file rewritten with only the failed cases and rows'() {
		given:
		String suite = "<TestSuite><name>Smoke</name><testCases>${tc('Test Cases/a')}${tc('Test Cases/b', 'RANGE', '1-4')}${tc('Test Cases/c')}</testCases></TestSuite>"
		String old = k.com_kms_katalon_keyword_testsuite_RerunKeyword_createFile("$dir/Test Suites/Smoke", suite, 'ts')
		String name = k.com_kms_katalon_keyword_testsuite_RerunKeyword_createNameForNewSuite(old)

		when:
		String rerun = k.com_kms_katalon_keyword_testsuite_RerunKeyword_removeTCPassedAndReplaceFailedRows(new File(old).text, ['Test Cases/b', 'Test Cases/c'], ['Test Cases/b': [2, 4]])
		String written = k.com_kms_katalon_keyword_testsuite_RerunKeyword_createFile("$dir/Test Suites/$name", rerun, 'ts')

		then:
		name == 'Smoke_Rerun'
		new File(written).text == "<TestSuite><name>Smoke</name><testCases>${tc('Test Cases/b', 'SPECIFIC', '2,4')}\n${tc('Test Cases/c')}</testCases></TestSuite>"
		// deleteTestSuite takes the suite name and removes the file written under Test Suites.
		k.com_kms_katalon_keyword_testsuite_RerunKeyword_deleteTestSuite(name)
		!new File(written).exists()
	}

	@Unroll
	def 'executed rows for #type #value'() {
		// ALL expands to 1 through the row count 3, RANGE is inclusive, and SPECIFIC accepts a
		// space after the comma.
		expect:
		k.com_kms_katalon_keyword_testsuite_RerunKeyword_getListExecutedRows('Test Cases/a', type, value, 3) == rows

		where:
		type       | value   | rows
		'ALL'      | ''      | [1, 2, 3]
		'RANGE'    | '2-3'   | [2, 3]
		'SPECIFIC' | '1, 3'  | [1, 3]
	}

	def 'suite rules: template list, failed rows, membership, console file'() {
		given:
		new File(dir, 'App.prj').text = ''

		expect:
		k.com_kms_katalon_keyword_testsuite_RerunKeyword_replaceTSTemplateWithListNewTC('<TestSuite><testCases/></TestSuite>', tc('x')) == "<TestSuite><testCases>${tc('x')}</testCases></TestSuite>"
		// A failed-rows map with no entry for test case x leaves it unchanged.
		k.com_kms_katalon_keyword_testsuite_RerunKeyword_replaceFailedRowsForBindingData([y: [1]], tc('x')) == tc('x')
		k.com_kms_katalon_keyword_testsuite_RerunKeyword_isStringBelongToList('b', ['a', 'b'])
		!k.com_kms_katalon_keyword_testsuite_RerunKeyword_isStringBelongToList('c', ['a', 'b'])
		// The name is found from the .prj file written into the project folder.
		k.com_kms_katalon_keyword_testsuite_RerunKeyword_getProjectFileName() == 'App.prj'
		// The console file drops the .ts extension from the suite path and points projectPath at
		// the .prj file.
		new File(k.com_kms_katalon_keyword_testsuite_RerunKeyword_createConsoleModeFile('Test Suites/Smoke.ts')).text ==
				"projectPath=$dir/App.prj\ntestSuitePath=Test Suites/Smoke\nbrowserType=${k.com_kms_katalon_keyword_testsuite_RerunKeyword_getExecutedBrowser()}\n"
	}

	/** A session whose commands are recorded, not sent. */
	static List<Command> fakeDriver() {
		List<Command> sent = []
		// No command reaches the network: execute records each one and answers success, with
		// Android capabilities for newSession and an element id for findElement.
		def executor = new HttpCommandExecutor(new URL('http://127.0.0.1:9')) {
			Response execute(Command c) {
				sent << c
				new Response(new SessionId('s1')).tap { status = 0; state = 'success'; value = c.name == 'newSession' ? [platformName: 'Android'] : c.name == 'findElement' ? [ELEMENT: 'e1'] : null }
			}
		}
		// Installed as the factory's driver so the keywords use this session.
		MobileDriverFactory.driver = new AndroidDriver(executor, new DesiredCapabilities())
		sent
	}

	def 'upload types the path into the element'() {
		given:
		DeviceJobsSpec.session('ANDROID_DRIVER', DeviceJobsSpec.A.formatted('<android.widget.EditText resource-id="app:id/file" bounds="[0,100][400,160]"/>'))
		def input = new MobileTestObject(mobileLocatorStrategy: 'XPATH', mobileLocator: '//*[@resource-id="app:id/file"]')

		when:
		String printed = DeviceJobsSpec.out { k.com_kms_katalon_keyword_uploadfile_UploadFile_uploadFile(input, 'data/photo.png') }

		then:
		printed.contains("type '${new File('data/photo.png').absolutePath}' into android.widget.EditText")
		// The device's element now reports the typed path as its text.
		MobileDriverFactory.driver.findElementByXPath('//*[@resource-id="app:id/file"]').text == new File('data/photo.png').absolutePath

		cleanup:
		MobileDriverFactory.closeDriver()
		System.clearProperty('device.screens')
	}

	/**
	 * Skipped on headless machines, which have no screen for the frame or its key events.
	 */
	@Requires({ !GraphicsEnvironment.headless })
	def 'upload with Robot clicks the element and types the path into the focused field'() {
		given:
		def sent = fakeDriver()
		JTextField field = new JTextField(40)
		JFrame frame = new JFrame('dialog')
		SwingUtilities.invokeAndWait { frame.add(field); frame.pack(); frame.visible = true; field.requestFocus() }
		// Gives the window time to show and take focus before any keystroke is sent.
		Thread.sleep(500)

		when:
		k.com_kms_katalon_keyword_uploadfile_UploadFile_uploadFileUsingRobot(new MobileTestObject(mobileLocatorStrategy: 'ID', mobileLocator: 'pick'), 'a_b/C:x.png')
		Thread.sleep(500)

		then:
		sent*.name.contains('clickElement')
		field.text == new File('a_b/C:x.png').absolutePath

		cleanup:
		frame?.dispose()
	}
}
