// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.annotation

import java.lang.annotation.*

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface Keyword {
	String keywordObject() default ''
}
