// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.util

/** Errors marked during the running test case; a case with any error ends as FAILED. */
class TestRun {
	static List<String> errors = []
}
