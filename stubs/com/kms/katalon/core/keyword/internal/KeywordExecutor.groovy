// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.keyword.internal

import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords

class KeywordExecutor {
	static final String PLATFORM_BUILT_IN = 'builtin'
	static final String PLATFORM_MOBILE = 'mobile'
	static Map<String, Class> platforms = [(PLATFORM_BUILT_IN): MobileBuiltInKeywords, (PLATFORM_MOBILE): MobileBuiltInKeywords]

	static Object executeKeywordForPlatform(String platform, String keyword, Object... params) {
		return platforms[platform].invokeMethod(keyword, params)
	}
}
