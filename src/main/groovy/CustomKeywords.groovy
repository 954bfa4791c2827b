/*
 * Exposes instance keyword methods as static methods. The methods come from the framework's
 * mobile, common and gesture classes and from Katalon's Excel, extent report, test suite rerun and
 * file upload keyword classes. Each static name joins package, class and method with underscores,
 * and a numeric suffix marks each further overload. Every call follows one path: caller, static
 * method, a newly built instance, the instance method, then back with that method's result. No
 * fields exist here and no state is shared, so calls depend on order only when one consumes a
 * value another returned, such as a Workbook yielding a Sheet and then a Cell.
 */
import com.cysavik.framework.Common
import com.cysavik.framework.Gestures
import com.cysavik.framework.MobileBuiltInKeywordsExtensions
import com.kms.katalon.core.context.TestCaseContext
import com.kms.katalon.core.context.TestSuiteContext
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.testobject.TestObject

import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.openqa.selenium.By

// Static entry points that forward each call to a fresh instance of the keyword class named in the method.

	static def com_cysavik_framework_MobileBuiltInKeywordsExtensions_delay(Number second){
		// Groovy returns the last expression's value even without a return statement, so this
		// wrapper and the others written without return still hand back the callee's result, or
		// null when the callee returns nothing. The Number parameter lets whole and fractional
		// values through untouched.
		new MobileBuiltInKeywordsExtensions().delay(second)
	}	


	
	
		// The FailureHandling value is passed on unchanged, so the callee, not this wrapper,
		// decides what a failed swipe does.
		static def com_cysavik_framework_MobileBuiltInKeywordsExtensions_swipe(int startX,
				int startY, int endX, int endY,
				FailureHandling flowControl) {
			new MobileBuiltInKeywordsExtensions().swipe(
					startX, startY, endX, endY, flowControl)
		}

		// Reaches the four-argument swipe overload, so the failure behaviour is whatever that
		// overload applies on its own.
		static def com_cysavik_framework_MobileBuiltInKeywordsExtensions_swipe_2(int startX,
				int startY, int endX, int endY) {
			new MobileBuiltInKeywordsExtensions().swipe(startX,
					startY, endX, endY)
		}

		// Returns whatever takeScreenshot yields on a MobileBuiltInKeywordsExtensions instance
		// that exists only for this call.
		static def com_cysavik_framework_MobileBuiltInKeywordsExtensions_takeScreenshot(){
			new MobileBuiltInKeywordsExtensions().takeScreenshot()
		}

		// Calls the argument-free hideKeyboard overload; use the _2 form to choose how a failed
		// hide is handled.
		static def com_cysavik_framework_MobileBuiltInKeywordsExtensions_hideKeyboard(){
			new MobileBuiltInKeywordsExtensions().hideKeyboard()
		}

		// The value comes from Katalon's FailureHandling enum, such as STOP_ON_FAILURE,
		// CONTINUE_ON_FAILURE or OPTIONAL, and is forwarded as is.
		static def com_cysavik_framework_MobileBuiltInKeywordsExtensions_hideKeyboard_2(FailureHandling failureHandling){
			new MobileBuiltInKeywordsExtensions().hideKeyboard(failureHandling)
		}

	

		// The Common instance lives only for this call, so anything invokeApp stores on it is gone
		// before the next Common wrapper builds its own object.
		static def com_cysavik_framework_Common_invokeApp(){
			new Common().invokeApp()
		}
		// This screenshot goes through Common, not MobileBuiltInKeywordsExtensions, so it and
		// takeScreenshot above may behave differently.
		static def com_cysavik_framework_Common_screenshot(){
			new Common().screenshot()
		}
	

		// addPostSeconds is not checked here; zero or negative values reach waitForLoading exactly
		// as given.
		static def com_cysavik_framework_Common_waitForLoading(int addPostSeconds){
			new Common().waitForLoading(addPostSeconds)
		}


		// The result travels back through def, so callers see whatever runtime type getExecutionOS
		// returns.
		static def com_cysavik_framework_Common_getExecutionOS(){
			new Common().getExecutionOS()
		}


	
		// Both strings keep their order; swapping them at the call site swaps which one the callee
		// treats as which.
		static def com_cysavik_framework_Common_GetLangString(String en, String ar){
			new Common().GetLangString(en,ar)
		}
	

		// Zero-argument overload, counterpart of the form that takes addPostSeconds.
		static def com_cysavik_framework_Common_waitForLoading_2(){
			new Common().waitForLoading()
		}

		// Only the first string is supplied; the one-argument GetLangString overload decides what
		// takes the second one's place.
		static def com_cysavik_framework_Common_GetLangString_2(String en){
			new Common().GetLangString(en)
		}
	

	
		// The speed enum is nested in Gestures, hence the full name; numberOfSwipes is forwarded
		// with no check for zero or negative counts.
		static def com_cysavik_framework_Gestures_pageSwipeUp(int numberOfSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().pageSwipeUp(numberOfSwipes, speed)
		}
		// Same argument order as pageSwipeUp, calling pageSwipeDown instead.
		static def com_cysavik_framework_Gestures_pageSwipeDown(int numberOfSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().pageSwipeDown(numberOfSwipes, speed)
		}
		// Here swipeLength comes before swipeDirection, while swipeToObject and swipeToText take
		// direction first; because the two enums are different types, swapping them finds no
		// matching method instead of swiping differently.
		static def com_cysavik_framework_Gestures_swipeWithinObject(TestObject testObj, com.cysavik.framework.Gestures.SwipeLength swipeLength, com.cysavik.framework.Gestures.SwipeDirection swipeDirection, com.cysavik.framework.Gestures.SwipeSpeed speed, int numberOfSwipes){
			new Gestures().swipeWithinObject(testObj, swipeLength, swipeDirection, speed, numberOfSwipes)
		}
		// The target is a Selenium By locator; the _2 wrapper takes a TestObject target in the
		// same position, and each typed wrapper reaches the matching swipeToObject overload.
		static def com_cysavik_framework_Gestures_swipeToObject(TestObject swipingContainer, By objectLocator, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed, boolean startOverOnSwipeEnd){
			new Gestures().swipeToObject(swipingContainer, objectLocator, direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
		}
		// Same seven-argument shape as the By form, with the target given as a TestObject.
		static def com_cysavik_framework_Gestures_swipeToObject_2(TestObject swipingContainer, TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed, boolean startOverOnSwipeEnd){
			new Gestures().swipeToObject(swipingContainer, to, direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
		}
		// No container argument; the six-argument overload works without one.
		static def com_cysavik_framework_Gestures_swipeToObject_3(TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed, boolean startOverOnSwipeEnd){
			new Gestures().swipeToObject(to, direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
		}
		// Text variant with the order container, text, direction, length, matching swipeToObject's
		// order.
		static def com_cysavik_framework_Gestures_swipeToText(TestObject swipingContainer, String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed, boolean startOverOnSwipeEnd){
			new Gestures().swipeToText(swipingContainer, text, direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
		}
		// Without a container the text becomes the first argument.
		static def com_cysavik_framework_Gestures_swipeToText_2(String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed, boolean startOverOnSwipeEnd){
			new Gestures().swipeToText(text, direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
		}
		// Same parameter types as swipeToText but with the text after swipeLength; the two
		// overloads differ only in parameter order, so this exact order is needed to reach this
		// variant.
		static def com_cysavik_framework_Gestures_swipeToText_3(TestObject swipingContainer, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, String text, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed, boolean startOverOnSwipeEnd){
			new Gestures().swipeToText(swipingContainer, direction, swipeLength, text, maxSwipes, speed, startOverOnSwipeEnd)
		}
		// percentX and percentY are plain ints forwarded without any range check, so out-of-range
		// values arrive at Gestures unchanged.
		static def com_cysavik_framework_Gestures_tapPointWithinObject(TestObject testObj, int percentX, int percentY, FailureHandling failureHandling){
			new Gestures().tapPointWithinObject(testObj, percentX, percentY, failureHandling)
	}

		// Count only; the speed is left to the one-argument overload.
		static def com_cysavik_framework_Gestures_pageSwipeUp_2(int numberOfSwipes){
			new Gestures().pageSwipeUp(numberOfSwipes)
		}
		// Both the count and the speed are left to the zero-argument overload.
		static def com_cysavik_framework_Gestures_pageSwipeUp_3(){
			new Gestures().pageSwipeUp()
		}
		// Count only, mirroring pageSwipeUp_2.
		static def com_cysavik_framework_Gestures_pageSwipeDown_2(int numberOfSwipes){
			new Gestures().pageSwipeDown(numberOfSwipes)
		}
		// Zero-argument downward counterpart of pageSwipeUp_3.
		static def com_cysavik_framework_Gestures_pageSwipeDown_3(){
			new Gestures().pageSwipeDown()
		}
		// Leaves numberOfSwipes to the four-argument overload; note swipeLength still precedes
		// swipeDirection.
		static def com_cysavik_framework_Gestures_swipeWithinObject_2(TestObject testObj, com.cysavik.framework.Gestures.SwipeLength swipeLength, com.cysavik.framework.Gestures.SwipeDirection swipeDirection, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().swipeWithinObject(testObj, swipeLength, swipeDirection, speed)
		}
		// Leaves both the speed and the swipe count to the three-argument overload.
		static def com_cysavik_framework_Gestures_swipeWithinObject_3(TestObject testObj, com.cysavik.framework.Gestures.SwipeLength swipeLength, com.cysavik.framework.Gestures.SwipeDirection swipeDirection){
			new Gestures().swipeWithinObject(testObj, swipeLength, swipeDirection)
		}
		// The shorter By-locator forms drop trailing arguments one at a time: this one drops
		// startOverOnSwipeEnd, _5 also drops speed, _6 also drops maxSwipes. Each calls the
		// overload of matching arity.
		static def com_cysavik_framework_Gestures_swipeToObject_4(TestObject swipingContainer, By objectLocator, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().swipeToObject(swipingContainer, objectLocator, direction, swipeLength, maxSwipes, speed)
		}
		// Five arguments, so speed and startOverOnSwipeEnd come from the callee's overload.
		static def com_cysavik_framework_Gestures_swipeToObject_5(TestObject swipingContainer, By objectLocator, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes){
			new Gestures().swipeToObject(swipingContainer, objectLocator, direction, swipeLength, maxSwipes)
		}
		// Only container, locator, direction and length are given.
		static def com_cysavik_framework_Gestures_swipeToObject_6(TestObject swipingContainer, By objectLocator, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength){
			new Gestures().swipeToObject(swipingContainer, objectLocator, direction, swipeLength)
		}
		// TestObject-target forms shrink the same way as the By forms: _7 without
		// startOverOnSwipeEnd, _8 also without speed, _9 also without maxSwipes.
		static def com_cysavik_framework_Gestures_swipeToObject_7(TestObject swipingContainer, TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().swipeToObject(swipingContainer, to, direction, swipeLength, maxSwipes, speed)
		}
		// Five arguments; the speed is left to the callee.
		static def com_cysavik_framework_Gestures_swipeToObject_8(TestObject swipingContainer, TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes){
			new Gestures().swipeToObject(swipingContainer, to, direction, swipeLength, maxSwipes)
		}
		// Four arguments; maxSwipes, speed and startOverOnSwipeEnd are all left to the callee.
		static def com_cysavik_framework_Gestures_swipeToObject_9(TestObject swipingContainer, TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength){
			new Gestures().swipeToObject(swipingContainer, to, direction, swipeLength)
		}
		// Container-free target forms: _10 drops startOverOnSwipeEnd, _11 also speed, _12 also
		// maxSwipes.
		static def com_cysavik_framework_Gestures_swipeToObject_10(TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().swipeToObject(to, direction, swipeLength, maxSwipes, speed)
		}
		// Four arguments, with no speed given.
		static def com_cysavik_framework_Gestures_swipeToObject_11(TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes){
			new Gestures().swipeToObject(to, direction, swipeLength, maxSwipes)
		}
		// Target, direction and length only.
		static def com_cysavik_framework_Gestures_swipeToObject_12(TestObject to, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength){
			new Gestures().swipeToObject(to, direction, swipeLength)
		}
		// Container-and-text forms shrink from the end: _4, _5 and _6 drop startOverOnSwipeEnd,
		// then speed, then maxSwipes.
		static def com_cysavik_framework_Gestures_swipeToText_4(TestObject swipingContainer, String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().swipeToText(swipingContainer, text, direction, swipeLength, maxSwipes, speed)
		}
		// Five arguments, with the speed left to the callee.
		static def com_cysavik_framework_Gestures_swipeToText_5(TestObject swipingContainer, String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes){
			new Gestures().swipeToText(swipingContainer, text, direction, swipeLength, maxSwipes)
		}
		// Four arguments, with no swipe cap given.
		static def com_cysavik_framework_Gestures_swipeToText_6(TestObject swipingContainer, String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength){
			new Gestures().swipeToText(swipingContainer, text, direction, swipeLength)
		}
		// Text-only forms without a container, shrinking like the others through _8 and _9.
		static def com_cysavik_framework_Gestures_swipeToText_7(String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().swipeToText(text, direction, swipeLength, maxSwipes, speed)
		}
		// No speed given.
		static def com_cysavik_framework_Gestures_swipeToText_8(String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, int maxSwipes){
			new Gestures().swipeToText(text, direction, swipeLength, maxSwipes)
		}
		// Text, direction and length only.
		static def com_cysavik_framework_Gestures_swipeToText_9(String text, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength){
			new Gestures().swipeToText(text, direction, swipeLength)
		}
		// Shorter versions of the text-after-length ordering from swipeToText_3; keep the text in
		// fourth place.
		static def com_cysavik_framework_Gestures_swipeToText_10(TestObject swipingContainer, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, String text, int maxSwipes, com.cysavik.framework.Gestures.SwipeSpeed speed){
			new Gestures().swipeToText(swipingContainer, direction, swipeLength, text, maxSwipes, speed)
		}
		// Five arguments in that same order, without speed.
		static def com_cysavik_framework_Gestures_swipeToText_11(TestObject swipingContainer, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, String text, int maxSwipes){
			new Gestures().swipeToText(swipingContainer, direction, swipeLength, text, maxSwipes)
		}
		// Four arguments, with the text still after swipeLength.
		static def com_cysavik_framework_Gestures_swipeToText_12(TestObject swipingContainer, com.cysavik.framework.Gestures.SwipeDirection direction, com.cysavik.framework.Gestures.SwipeLength swipeLength, String text){
			new Gestures().swipeToText(swipingContainer, direction, swipeLength, text)
		}
		// No FailureHandling given, so the three-argument tapPointWithinObject overload decides
		// how failures are handled.
		static def com_cysavik_framework_Gestures_tapPointWithinObject_2(TestObject testObj, int percentX, int percentY){
			new Gestures().tapPointWithinObject(testObj, percentX, percentY)
		}
	

	// These Excel wrappers use explicit return, with the same effect as the implicit returns
	// above; results are POI objects or plain values passed back untyped.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_createExcelFile(String filePath){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().createExcelFile(filePath)
	}
	
	// Needs a POI Workbook already in hand; this wrapper does no file access of its own.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getSheetNames(org.apache.poi.ss.usermodel.Workbook workbook){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getSheetNames(workbook)
	}
	
	// Sheet creation with a caller-chosen name; the _2 form lets the callee pick the name.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_createExcelSheet(org.apache.poi.ss.usermodel.Workbook workbook, String sheetName){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().createExcelSheet(workbook,sheetName)
	}
	
	// No name argument, so the one-argument createExcelSheet overload supplies the sheet name.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_createExcelSheet_2(org.apache.poi.ss.usermodel.Workbook workbook){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().createExcelSheet(workbook)
	}
	
	// Path-based entry point; the Workbook it returns is what the Workbook-taking wrappers expect.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getWorkbook(String filePath){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getWorkbook(filePath)
	}
	
	// Groovy erases generics, so any List gets past the List<String> parameter here; element types
	// are not checked at this step.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_createExcelSheets(Workbook workbook, List<String> sheetNames){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().createExcelSheets(workbook,sheetNames)
	}
	
	// The argument order is path first, then workbook, the reverse of most wrappers here that put
	// the POI object first.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_saveWorkbook(String filePath, Workbook workbook){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().saveWorkbook(filePath,workbook)
	}
	
	// Path-based counterpart of getWorkbook for a new workbook.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_createWorkbook(String filePath){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().createWorkbook(filePath)
	}
	
	// The getExcelSheet overloads are told apart by argument types: a Workbook; a path; a path and
	// an int index; a Workbook and a name.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getExcelSheet(Workbook wbs){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getExcelSheet(wbs)
	}
	
	
	// Path only, so the one-argument String overload chooses which sheet is returned.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getExcelSheet_2(String filePath){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getExcelSheet(filePath)
	}
	
	// The sheet is picked by an int index from the file at filePath.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getExcelSheet_3(String filePath, int sheetIndex){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getExcelSheet(filePath,sheetIndex)
	}
	
	
	// The sheet is picked by name from a Workbook already loaded.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getExcelSheet_4(Workbook wbs, String sheetName){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getExcelSheet(wbs,sheetName)
	}
	
	
	// Row index comes before column index, the reverse of spreadsheet letter-then-number
	// addresses.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellByIndex(Sheet sheet, int rowIdx, int colIdx){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellByIndex(sheet,rowIdx,colIdx)
	}
	
	// The result type depends on what getCellValue makes of the cell, since it comes back as def.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellValue(org.apache.poi.ss.usermodel.Cell cell){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellValue(cell)
	}
	
	// The row bounds are forwarded unchecked, so a start greater than the end reaches the callee
	// as given.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getTableContent(org.apache.poi.ss.usermodel.Sheet sheet, int startRow, int endRow){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getTableContent(sheet,startRow,endRow)
	}
	
	
	// Takes an address string instead of numeric indices; getCellIndexByAddress accepts the same
	// kind of argument.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellByAddress(Sheet sheet, String cellAddress){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellByAddress(sheet,cellAddress)
	}
	
	// cellContent is untyped, so strings, numbers or other values all pass through to locateCell.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_locateCell(Sheet sheet, def cellContent){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().locateCell(sheet,cellContent)
	}
	
	
	// Row indices come as a list; as with other generic parameters, the Integer element type is
	// not enforced at runtime.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getDataRows(Sheet sheet, List<Integer> rowIndexs){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getDataRows(sheet,rowIndexs)
	}
	
	// Column counterpart of getDataRows, taking a list of column indices.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getColumnsByIndex(Sheet sheet, List<Integer> columnIndexes){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getColumnsByIndex(sheet,columnIndexes)
	}
	
	
	// The isValueOnly flag is forwarded; the _2 form omits it and relies on the callee's
	// two-argument overload.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoExcels(Workbook workbook1, Workbook workbook2, boolean isValueOnly){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoExcels(workbook1,workbook2,isValueOnly)
	}
	
	// Two-argument form, with no value-only flag given.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoExcels_2(Workbook workbook1, Workbook workbook2){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoExcels(workbook1,workbook2)
	}
	
	// Sheet comparison; the _2 form adds the isValueOnly flag.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoSheets(Sheet sheet1, Sheet sheet2){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoSheets(sheet1,sheet2)
	}
	
	// Sheet comparison with an explicit isValueOnly flag.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoSheets_2(Sheet sheet1, Sheet sheet2, boolean isValueOnly){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoSheets(sheet1,sheet2,isValueOnly)
	}
	
	// Cell comparison; the _2 form adds the isValueOnly flag.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoCells(Cell cell1, Cell cell2){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoCells(cell1,cell2)
	}
	
	// Cell comparison with an explicit isValueOnly flag.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoCells_2(Cell cell1, Cell cell2, boolean isValueOnly){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoCells(cell1,cell2,isValueOnly)
	}
	
	// Row comparison; the _2 form adds the isValueOnly flag.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoRows(Row row1, Row row2){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoRows(row1,row2)
	}
	
	// Row comparison with an explicit isValueOnly flag.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_compareTwoRows_2(Row row1, Row row2, boolean isValueOnly){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().compareTwoRows(row1,row2,isValueOnly)
	}
	
	// Converts an address string into index form through the callee, given the sheet it belongs
	// to.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellIndexByAddress(Sheet sheet, String cellAddress){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellIndexByAddress(sheet,cellAddress)
	}
	
	// Two row indices are forwarded, one whose cells the callee uses as keys and one as values.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getMapOfKeyValueRows(Sheet sheet, int keyRowIdx, int valueRowIdx){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getMapOfKeyValueRows(sheet,keyRowIdx,valueRowIdx)
	}
	
	
	// Path-based, unlike getExcelSheet_4, which needs an open Workbook.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getExcelSheetByName(String filePath, String sheetName){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getExcelSheetByName(filePath,sheetName)
	}
	
	// The setters take a Sheet, not a path, so they change an in-memory POI sheet; nothing here
	// writes it back to a file.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_setValueToCellByAddress(Sheet sheet, String cellAddress, def value){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().setValueToCellByAddress(sheet,cellAddress,value)
	}
	
	// Read-side counterpart of setValueToCellByAddress.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellValueByAddress(Sheet sheet, String cellAddress){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellValueByAddress(sheet,cellAddress)
	}
	
	// A raw Map of addresses to values; its keys and values are not type-checked here.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_setValueToCellByAddresses(Sheet sheet, Map content){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().setValueToCellByAddresses(sheet,content)
	}
	
	// Index-based read with the row first, then the column.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellValueByIndex(Sheet sheet, int rowIdx, int colIdx){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellValueByIndex(sheet,rowIdx,colIdx)
	}
	
	// Searches by a String in one column given by columnIdxForCell, unlike locateCell, which takes
	// any value.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getRowIndexByCellContent(Sheet sheet, String cellContent, int columnIdxForCell){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getRowIndexByCellContent(sheet,cellContent,columnIdxForCell)
	}
	
	// Index-based write; value is untyped and passed unchanged.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_setValueToCellByIndex(Sheet sheet, int rowIndex, int colIndex, def value){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().setValueToCellByIndex(sheet,rowIndex,colIndex,value)
	}
	
	// A range given by two address strings, top-left then bottom-right.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellValueByRangeAddress(Sheet sheet, String topLeftAddress, String rightBottomAddress){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellValueByRangeAddress(sheet,topLeftAddress,rightBottomAddress)
	}
	
	// Index-based range: first the row and column of one corner, then the row and column of the
	// other.
	static def com_kms_katalon_keyword_excel_ExcelKeywords_getCellValuesByRangeIndexes(Sheet sheet, int rowInd1, int colInd1,int rowInd2, int colInd2){
		return new com.kms.katalon.keyword.excel.ExcelKeywords().getCellValuesByRangeIndexes(sheet,rowInd1,colInd1,rowInd2,colInd2)
	}
	

	// Each report wrapper builds a new ExtentReport instance per call, so any report state that
	// must last across calls has to live outside that instance.
	static def com_katalon_extent_report_ExtentReport_attachLog(String details){
		return new com.katalon.extent.report.ExtentReport().attachLog(details)
	}
	
	// Takes no arguments; which folder is emptied is fixed inside ExtentReport.
	static def com_katalon_extent_report_ExtentReport_deleteFolderContents(){
		return new com.katalon.extent.report.ExtentReport().deleteFolderContents()
	}
	
	// TestCaseContext is the object Katalon hands to test listener methods, so this and
	// startEReport fit inside such hooks.
	static def com_katalon_extent_report_ExtentReport_takeScreenshotFailure(TestCaseContext testCaseContext){
		return new com.katalon.extent.report.ExtentReport().takeScreenshotFailure(testCaseContext)
	}
	
	// Takes no arguments and returns the callee's result.
	static def com_katalon_extent_report_ExtentReport_flushEReport(){
		return new com.katalon.extent.report.ExtentReport().flushEReport()
	}
	
	// The four-argument form adds projectDir; the _2 form omits it.
	static def com_katalon_extent_report_ExtentReport_attachEReport(TestSuiteContext testSuiteContext, String setDocumentTitle, String setReportTitle, String projectDir){
		return new com.katalon.extent.report.ExtentReport().attachEReport(testSuiteContext,setDocumentTitle,setReportTitle,projectDir)
	}
	
	// Three-argument form without projectDir; the callee's overload decides what replaces it.
	static def com_katalon_extent_report_ExtentReport_attachEReport_2(TestSuiteContext testSuiteContext,String setDocumentTitle,	String setReportTitle){
		return new com.katalon.extent.report.ExtentReport().attachEReport(testSuiteContext,setDocumentTitle,setReportTitle)
	}
	
	// Takes the same TestCaseContext type as takeScreenshotFailure.
	static def com_katalon_extent_report_ExtentReport_startEReport(TestCaseContext testCaseContext){
		return new com.katalon.extent.report.ExtentReport().startEReport(testCaseContext)
	}
	
	// Path form; the _2 overload takes no path and leaves the source to the callee.
	static def com_katalon_extent_report_ExtentReport_addScreenshot(String newScreenshotpath){
		return new com.katalon.extent.report.ExtentReport().addScreenshot(newScreenshotpath)
	}
	
	// Zero-argument counterpart of addScreenshot.
	static def com_katalon_extent_report_ExtentReport_addScreenshot_2(){
		return new com.katalon.extent.report.ExtentReport().addScreenshot()
	}
	


	// The extension is a separate argument from the path, which is given without one.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_createFile(String fullPathWithoutExtension, String template, String extension) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().createFile(fullPathWithoutExtension, template, extension)
	}
	
	// Takes only a suite name, not a path.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_deleteTestSuite(String testSuiteName) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().deleteTestSuite(testSuiteName)
	}
	
	// No arguments; the result comes entirely from RerunKeyword.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_getProjectFileName() {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().getProjectFileName()
	}
	
	// The parameter is typed ArrayList, not List: a Groovy list literal such as ["a", "b"] is an
	// ArrayList and matches, but another List type finds no matching method.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_isStringBelongToList(String text, ArrayList<String> list) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().isStringBelongToList(text,list)
	}
	
	// Both arguments are Strings, the old template first and the new test case list second.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_replaceTSTemplateWithListNewTC(String oldTSTemplate, String newTCList) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().replaceTSTemplateWithListNewTC(oldTSTemplate,newTCList)
	}
	
	// Typed HashMap: a Groovy map literal is a LinkedHashMap, which extends HashMap and so
	// matches, while a TreeMap would not.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_replaceFailedRowsForBindingData(HashMap<String,List<Integer>> listFailedRowsBelongToTC,
		String testCaseTemp) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().replaceFailedRowsForBindingData(listFailedRowsBelongToTC, testCaseTemp)
	}
	
	// Takes a path relative to the project, not an absolute one.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_createConsoleModeFile(String relativeTestSuitePath) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().createConsoleModeFile(relativeTestSuitePath)
	}
	
	// The row total is an int and is passed unchecked together with the iteration type and value
	// strings.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_getListExecutedRows(String testCaseId,
		String iterationType, String iterationValue, int dataTotalRows) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().getListExecutedRows(testCaseId, iterationType, iterationValue, dataTotalRows)
	}
	
	// The same HashMap typing as replaceFailedRowsForBindingData applies to the last argument.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_removeTCPassedAndReplaceFailedRows(String oldTSTemplate, List<String> listFailTestCases,
		HashMap<String,List<Integer>> listFailedRowsBelongToTC) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().removeTCPassedAndReplaceFailedRows(oldTSTemplate, listFailTestCases,
				listFailedRowsBelongToTC)
	}
	// Takes the old suite path and returns whatever name the callee derives from it.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_createNameForNewSuite(String oldTestSuitePath) {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().createNameForNewSuite(oldTestSuitePath)
	}
	
	// No arguments; the result comes from the keyword instance alone.
	static def com_kms_katalon_keyword_testsuite_RerunKeyword_getExecutedBrowser() {
		return new com.kms.katalon.keyword.testsuite.RerunKeyword().getExecutedBrowser()
	}
	
	

	// The two upload wrappers take identical arguments, a TestObject and a file string, and differ
	// only in which UploadFile method they reach.
	static def com_kms_katalon_keyword_uploadfile_UploadFile_uploadFile(TestObject object, String file) {
		return new com.kms.katalon.keyword.uploadfile.UploadFile().uploadFile(object,file)
	}
	
	// Same arguments as uploadFile, routed to uploadFileUsingRobot instead.
	static def com_kms_katalon_keyword_uploadfile_UploadFile_uploadFileUsingRobot(TestObject object, String file) {
		return new com.kms.katalon.keyword.uploadfile.UploadFile().uploadFileUsingRobot(object,file)
	}
