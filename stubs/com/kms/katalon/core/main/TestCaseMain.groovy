// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.main

import com.kms.katalon.core.annotation.AfterTestCase
import com.kms.katalon.core.annotation.AfterTestSuite
import com.kms.katalon.core.annotation.BeforeTestCase
import com.kms.katalon.core.annotation.BeforeTestSuite
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.context.TestCaseContext
import com.kms.katalon.core.context.TestSuiteContext
import com.kms.katalon.core.driver.internal.DriverCleanerCollector
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.testcase.TestCaseBinding
import com.kms.katalon.core.util.TestRun

import java.lang.annotation.Annotation

/**
 * Runs one test case script in a fresh GroovyShell, fires the annotated listener methods around
 * it, and returns PASSED or FAILED.
 */
class TestCaseMain {
	/** Test listener classes, named by the system property test.listeners (comma separated; empty or unset: the project's listener). */
	static List listeners = []

	static void beforeStart() {
		// Listeners come from a system property, unlike Katalon, which loads them from the
		// project's Test Listeners folder.
		listeners = (System.getProperty('test.listeners') ?: 'CysavikTestListner').split(',')*.trim().findAll()
				.collect { Class.forName(it).getDeclaredConstructor().newInstance() }
		println "Run started, profile '${RunConfiguration.getExecutionProfile()}'"
	}

	/** Reads Profiles/<profile>.glbl: each entry's name and initValue, a Groovy expression. */
	static Map getGlobalVariables(String profile) {
		File file = new File(RunConfiguration.getProjectDir(), "Profiles/${profile}.glbl")
		Map values = [:]
		new XmlSlurper().parse(file).GlobalVariableEntity.each {
			values[it.name.text()] = new GroovyShell().evaluate(it.initValue.text())
		}
		println "Global variables loaded from $file: ${values.keySet()}"
		return values
	}

	static Map getParsedValues(Map overridingParameters, Map currentValues) {
		return overridingParameters.collectEntries { k, v ->
			def current = currentValues[k]
			[(k): (v instanceof String && current != null && !(current instanceof String)) ? new GroovyShell().evaluate(v) : v]
		}
	}

	static void logGlobalVariableError(Exception e) {
		System.err.println("Unable to load global variables: $e")
	}

	static void fire(Class<? extends Annotation> hook, Object context) {
		listeners.each { listener ->
			listener.class.declaredMethods.findAll { it.isAnnotationPresent(hook) }.each {
				println "@${hook.simpleName}: ${listener.class.simpleName}.${it.name}"
				it.invoke(listener, context)
			}
		}
	}

	/** Runs Scripts/<test case name>/Script.groovy with the binding, around the listener hooks; returns the status. */
	static String runTestCase(String testCaseId, TestCaseBinding binding, FailureHandling flowControl, boolean reportStatus) {
		String name = testCaseId - 'Test Cases/'
		TestSuiteContext suite = new TestSuiteContext(testSuiteId: System.getProperty('test.suite') ?: 'Test Suites/' + name)
		TestCaseContext context = new TestCaseContext(testCaseId: testCaseId, testCaseStatus: 'RUNNING')
		try {
			// Suite hooks fire around every test case here, unlike Katalon, which fires them once
			// per suite run.
			fire(BeforeTestSuite, suite)
			fire(BeforeTestCase, context)
			TestRun.errors.clear()
			try {
				File script = new File(RunConfiguration.getProjectDir(), "Scripts/${name}/Script.groovy")
				new GroovyShell(new Binding(new LinkedHashMap(binding.variables))).evaluate(script)
				context.testCaseStatus = TestRun.errors ? 'FAILED' : 'PASSED'
				context.message = TestRun.errors.join('; ')
			} catch (Throwable t) {
				System.err.println("$testCaseId failed: $t")
				context.testCaseStatus = 'FAILED'
				context.message = t.toString()
			}
			println "$testCaseId ${context.testCaseStatus}"
			fire(AfterTestCase, context)
			fire(AfterTestSuite, suite)
		} finally {
			DriverCleanerCollector.getInstance().cleanDrivers()
		}
		return context.testCaseStatus
	}
}
