// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.mobile.contribution

import com.kms.katalon.core.driver.internal.IDriverCleaner
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory

class MobileDriverCleaner implements IDriverCleaner {
	void cleanDriver() { MobileDriverFactory.closeDriver() }
}
