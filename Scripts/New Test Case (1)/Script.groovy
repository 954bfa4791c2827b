// Example test case: waits through the keyword library and checks the configured language.
import com.kms.katalon.core.util.KeywordUtil
import internal.GlobalVariable

CustomKeywords.com_cysavik_framework_MobileBuiltInKeywordsExtensions_delay(1)
if (CustomKeywords.com_cysavik_framework_Common_GetLangString('Yes', 'نعم') != 'Yes') {
	KeywordUtil.markFailed("Language is ${GlobalVariable.Language}, expected English")
}
