// Stand-in for a store plugin (not served by any registry): only what CustomKeywords calls.
package com.kms.katalon.keyword.testsuite

import com.kms.katalon.core.configuration.RunConfiguration

import java.util.regex.Matcher

/**
 * Test-suite files of the host stand-in: '<project dir>/Test Suites/<name>.ts', XML of the form
 * <TestSuite><name>Smoke</name><testCases><testCase id="Test Cases/tc3"><iteration type="ALL" value=""/></testCase>...</testCases></TestSuite>;
 * iteration types ALL, RANGE (value "2-4") and SPECIFIC (value "1,3"), data rows counted from 1.
 */
class RerunKeyword {
	/** Writes the template to fullPathWithoutExtension + '.' + extension and returns that path. */
	String createFile(String fullPathWithoutExtension, String template, String extension) {
		File file = new File(fullPathWithoutExtension + '.' + extension)
		file.parentFile?.mkdirs()
		file.text = template
		return file.path
	}

	/** Deletes 'Test Suites/<testSuiteName>.ts' of the project. */
	boolean deleteTestSuite(String testSuiteName) { new File(RunConfiguration.getProjectDir(), "Test Suites/${testSuiteName}.ts").delete() }

	/** Name of the project's '.prj' file, or null. */
	String getProjectFileName() { new File(RunConfiguration.getProjectDir()).listFiles().find { it.name.endsWith('.prj') }?.name }

	boolean isStringBelongToList(String text, ArrayList<String> list) { list.contains(text) }

	/** The template with its test case list replaced by newTCList (testCase elements). */
	String replaceTSTemplateWithListNewTC(String oldTSTemplate, String newTCList) {
		oldTSTemplate.replaceFirst(/(?s)<testCases>.*<\/testCases>|<testCases\/>/, Matcher.quoteReplacement("<testCases>${newTCList}</testCases>"))
	}

	/** A testCase element whose iteration becomes SPECIFIC over its failed rows, when the map lists any for its id. */
	String replaceFailedRowsForBindingData(HashMap<String, List<Integer>> listFailedRowsBelongToTC, String testCaseTemp) {
		List<Integer> rows = listFailedRowsBelongToTC[testCaseId(testCaseTemp)]
		if (!rows) return testCaseTemp
		return testCaseTemp.replaceFirst(/<iteration\b[^>]*\/>/, "<iteration type=\"SPECIFIC\" value=\"${rows.join(',')}\"/>")
	}

	/** Writes '<project dir>/console.properties' for running the suite from the command line; returns its path. */
	String createConsoleModeFile(String relativeTestSuitePath) {
		File file = new File(RunConfiguration.getProjectDir(), 'console.properties')
		file.text = "projectPath=${new File(RunConfiguration.getProjectDir(), getProjectFileName() ?: '').path}\n" +
				"testSuitePath=${relativeTestSuitePath.replaceFirst(/\.ts$/, '')}\nbrowserType=${getExecutedBrowser()}\n"
		return file.path
	}

	/** Data rows (from 1) a test case ran for: ALL gives 1..dataTotalRows, RANGE "a-b" gives a..b, SPECIFIC "a,b" the listed rows. */
	List<Integer> getListExecutedRows(String testCaseId, String iterationType, String iterationValue, int dataTotalRows) {
		switch (iterationType) {
			case 'ALL': return (1..dataTotalRows).toList()
			case 'RANGE': List<Integer> ends = iterationValue.split('-')*.trim()*.toInteger(); return (ends[0]..ends[1]).toList()
			case 'SPECIFIC': return iterationValue.split(',')*.trim()*.toInteger()
			default: throw new IllegalArgumentException("Unknown iteration type '${iterationType}' for ${testCaseId}")
		}
	}

	/** The suite with only the failed test cases left, each limited to its failed rows. */
	String removeTCPassedAndReplaceFailedRows(String oldTSTemplate, List<String> listFailTestCases, HashMap<String, List<Integer>> listFailedRowsBelongToTC) {
		List<String> kept = oldTSTemplate.findAll(/(?s)<testCase\b.*?<\/testCase>/).findAll { isStringBelongToList(testCaseId(it), new ArrayList<String>(listFailTestCases)) }
		return replaceTSTemplateWithListNewTC(oldTSTemplate, kept.collect { replaceFailedRowsForBindingData(listFailedRowsBelongToTC, it) }.join('\n'))
	}

	/** 'Test Suites/Smoke.ts' (or any path to it) gives 'Smoke_Rerun'. */
	String createNameForNewSuite(String oldTestSuitePath) { new File(oldTestSuitePath).name.replaceFirst(/\.ts$/, '') + '_Rerun' }

	/** The driver the run was set up with: the first entry under drivers.system of the execution settings (e.g. 'Remote'). */
	String getExecutedBrowser() { (RunConfiguration.getExecutionProperties().drivers.system as Map).keySet()[0] }

	private static String testCaseId(String testCaseTemp) { (testCaseTemp =~ /<testCase\s+id="([^"]*)"/)[0][1] }
}
