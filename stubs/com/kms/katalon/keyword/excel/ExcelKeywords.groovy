// Stand-in for a store plugin (not served by any registry): only what CustomKeywords calls, handed on to Apache POI (XSSF).
package com.kms.katalon.keyword.excel

import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.util.CellReference
import org.apache.poi.ss.util.CellUtil
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/** Indices are 0-based as in POI; addresses are spreadsheet style ("B2"). */
class ExcelKeywords {
	/** Writes a new workbook with one sheet "Sheet1" to filePath and returns the file. */
	File createExcelFile(String filePath) {
		Workbook workbook = new XSSFWorkbook()
		workbook.createSheet('Sheet1')
		saveWorkbook(filePath, workbook)
		return new File(filePath)
	}

	/** Writes a new empty workbook to filePath and returns it. */
	Workbook createWorkbook(String filePath) {
		Workbook workbook = new XSSFWorkbook()
		saveWorkbook(filePath, workbook)
		return workbook
	}

	Workbook getWorkbook(String filePath) { new File(filePath).withInputStream { new XSSFWorkbook(it) } }

	void saveWorkbook(String filePath, Workbook workbook) { new File(filePath).withOutputStream { workbook.write(it) } }

	List<String> getSheetNames(Workbook workbook) { workbook.collect { it.sheetName } }

	Sheet createExcelSheet(Workbook workbook, String sheetName) { workbook.createSheet(sheetName) }

	/** POI names the sheet ("Sheet0", "Sheet1", ...). */
	Sheet createExcelSheet(Workbook workbook) { workbook.createSheet() }

	List<Sheet> createExcelSheets(Workbook workbook, List<String> sheetNames) { sheetNames.collect { createExcelSheet(workbook, it) } }

	Sheet getExcelSheet(Workbook workbook) { workbook.getSheetAt(0) }

	Sheet getExcelSheet(String filePath) { getWorkbook(filePath).getSheetAt(0) }

	Sheet getExcelSheet(String filePath, int sheetIndex) { getWorkbook(filePath).getSheetAt(sheetIndex) }

	Sheet getExcelSheet(Workbook workbook, String sheetName) { workbook.getSheet(sheetName) }

	Sheet getExcelSheetByName(String filePath, String sheetName) { getWorkbook(filePath).getSheet(sheetName) }

	/** Null when the row or cell does not exist. */
	Cell getCellByIndex(Sheet sheet, int rowIdx, int colIdx) { sheet.getRow(rowIdx)?.getCell(colIdx) }

	Cell getCellByAddress(Sheet sheet, String cellAddress) {
		List<Integer> index = getCellIndexByAddress(sheet, cellAddress)
		return getCellByIndex(sheet, index[0], index[1])
	}

	/** [rowIndex, columnIndex] of an address such as "B3" -> [2, 1]. */
	List<Integer> getCellIndexByAddress(Sheet sheet, String cellAddress) {
		CellReference ref = new CellReference(cellAddress)
		return [ref.row, (int) ref.col]
	}

	/** String, Double, Boolean or Date (date-formatted numbers); formulas give their cached result; blank gives '', a missing cell null. */
	def getCellValue(Cell cell) {
		if (cell == null) return null
		CellType type = cell.cellType == CellType.FORMULA ? cell.cachedFormulaResultType : cell.cellType
		switch (type) {
			case CellType.STRING: return cell.stringCellValue
			case CellType.NUMERIC: return DateUtil.isCellDateFormatted(cell) ? cell.dateCellValue : cell.numericCellValue
			case CellType.BOOLEAN: return cell.booleanCellValue
			case CellType.ERROR: return cell.errorCellValue
			default: return ''
		}
	}

	def getCellValueByIndex(Sheet sheet, int rowIdx, int colIdx) { getCellValue(getCellByIndex(sheet, rowIdx, colIdx)) }

	def getCellValueByAddress(Sheet sheet, String cellAddress) { getCellValue(getCellByAddress(sheet, cellAddress)) }

	/** Numbers are stored as numeric, booleans as boolean, dates as numeric; anything else as its string. */
	void setValueToCellByIndex(Sheet sheet, int rowIndex, int colIndex, def value) {
		Cell cell = CellUtil.getCell(CellUtil.getRow(rowIndex, sheet), colIndex)
		if (value instanceof Number) cell.setCellValue(value as double)
		else if (value instanceof Boolean || value instanceof Date) cell.setCellValue(value)
		else cell.setCellValue(value as String)
	}

	void setValueToCellByAddress(Sheet sheet, String cellAddress, def value) {
		List<Integer> index = getCellIndexByAddress(sheet, cellAddress)
		setValueToCellByIndex(sheet, index[0], index[1], value)
	}

	void setValueToCellByAddresses(Sheet sheet, Map content) { content.each { address, value -> setValueToCellByAddress(sheet, address as String, value) } }

	/** Values of rows startRow..endRow (inclusive), each a list from column 0 to the row's last cell; empty when startRow > endRow. */
	List<List> getTableContent(Sheet sheet, int startRow, int endRow) {
		List<List> rows = []
		for (int r = startRow; r <= endRow; r++) rows << rowValues(sheet.getRow(r))
		return rows
	}

	List<List> getDataRows(Sheet sheet, List<Integer> rowIndexs) { rowIndexs.collect { rowValues(sheet.getRow(it)) } }

	/** Values of each listed column, from row 0 to the last row. */
	List<List> getColumnsByIndex(Sheet sheet, List<Integer> columnIndexes) {
		columnIndexes.collect { int col -> (0..<sheet.lastRowNum + 1).collect { getCellValueByIndex(sheet, it, col) } }
	}

	private List rowValues(Row row) { row == null ? [] : (0..<Math.max(row.lastCellNum, 0)).collect { getCellValue(row.getCell(it)) } }

	/** First cell (row by row) whose value equals cellContent, or null. */
	Cell locateCell(Sheet sheet, def cellContent) {
		for (Row row : sheet) for (Cell cell : row) if (getCellValue(cell) == cellContent) return cell
		return null
	}

	/** Index of the first row whose cell in the column shows cellContent as formatted text, or -1. */
	int getRowIndexByCellContent(Sheet sheet, String cellContent, int columnIdxForCell) {
		Row row = sheet.find { Row r -> r.getCell(columnIdxForCell) && new DataFormatter().formatCellValue(r.getCell(columnIdxForCell)) == cellContent }
		return row == null ? -1 : row.rowNum
	}

	/** Cell values of the value row keyed by the key row's cell values, column by column. */
	Map getMapOfKeyValueRows(Sheet sheet, int keyRowIdx, int valueRowIdx) {
		List keys = rowValues(sheet.getRow(keyRowIdx))
		return (0..<keys.size()).collectEntries { [keys[it], getCellValueByIndex(sheet, valueRowIdx, it)] }
	}

	List<List> getCellValueByRangeAddress(Sheet sheet, String topLeftAddress, String rightBottomAddress) {
		List<Integer> a = getCellIndexByAddress(sheet, topLeftAddress), b = getCellIndexByAddress(sheet, rightBottomAddress)
		return getCellValuesByRangeIndexes(sheet, a[0], a[1], b[0], b[1])
	}

	/** Row lists of values inside the rectangle spanned by the two corners, in either order. */
	List<List> getCellValuesByRangeIndexes(Sheet sheet, int rowInd1, int colInd1, int rowInd2, int colInd2) {
		(Math.min(rowInd1, rowInd2)..Math.max(rowInd1, rowInd2)).collect { int r ->
			(Math.min(colInd1, colInd2)..Math.max(colInd1, colInd2)).collect { int c -> getCellValueByIndex(sheet, r, c) }
		}
	}

	/** Same sheet count and names, and every sheet pair equal. */
	boolean compareTwoExcels(Workbook workbook1, Workbook workbook2, boolean isValueOnly = false) {
		getSheetNames(workbook1) == getSheetNames(workbook2) &&
				(0..<workbook1.numberOfSheets).every { compareTwoSheets(workbook1.getSheetAt(it), workbook2.getSheetAt(it), isValueOnly) }
	}

	boolean compareTwoSheets(Sheet sheet1, Sheet sheet2, boolean isValueOnly = false) {
		(0..<Math.max(sheet1.lastRowNum, sheet2.lastRowNum) + 1).every { compareTwoRows(sheet1.getRow(it), sheet2.getRow(it), isValueOnly) }
	}

	/** A missing row equals a row of blank cells. */
	boolean compareTwoRows(Row row1, Row row2, boolean isValueOnly = false) {
		int last = Math.max(row1?.lastCellNum ?: 0, row2?.lastCellNum ?: 0)
		return (0..<last).every { compareTwoCells(row1?.getCell(it), row2?.getCell(it), isValueOnly) }
	}

	/** Equal values (a missing cell counts as blank); unless isValueOnly, also the same cell type and number format. */
	boolean compareTwoCells(Cell cell1, Cell cell2, boolean isValueOnly = false) {
		def v1 = getCellValue(cell1), v2 = getCellValue(cell2)
		if ((v1 == null ? '' : v1) != (v2 == null ? '' : v2)) return false
		return isValueOnly || (cell1?.cellType == cell2?.cellType && cell1?.cellStyle?.dataFormatString == cell2?.cellStyle?.dataFormatString)
	}
}
