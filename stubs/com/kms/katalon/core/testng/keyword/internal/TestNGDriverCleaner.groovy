// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.testng.keyword.internal

import com.kms.katalon.core.driver.internal.IDriverCleaner

/** This project opens no driver of this kind, so there is nothing to clean. */
class TestNGDriverCleaner implements IDriverCleaner {
	void cleanDriver() {}
}
