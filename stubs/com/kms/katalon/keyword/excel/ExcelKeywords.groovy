// Stand-in for a store plugin (not served by any registry): only what CustomKeywords calls.
package com.kms.katalon.keyword.excel

class ExcelKeywords {
}
