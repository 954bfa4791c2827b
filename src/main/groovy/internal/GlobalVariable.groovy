/*
 * Exposes a set of run settings and test data values as public static fields, which are filled
 * once when the class is first loaded. The static block builds one map in three layers. The
 * "default" profile goes first, then the active execution profile, then any overriding run
 * parameters, and each later layer replaces same-named keys from the earlier ones. Each field is
 * then copied from the map entry named by the key string in its assignment, and it is null when no
 * layer defines that key. The fields are public and not final, so any code can reassign them after
 * loading, and every later reader in the same run sees the new value.
 */
package internal

import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.main.TestCaseMain

/**
 * The class holds no instance state and no methods and is used only through its static fields, so
 * an instance gives nothing that the class itself does not.
 */
public class GlobalVariable {

	// Global Variable
	public static def enable_screenshots
	/**
	 * Each field is declared with def, so it takes whatever type its merged entry holds, such as a
	 * string, number, boolean, list or map. Callers must convert it themselves; for example, a
	 * value stored as the string '5' needs toInteger() before numeric use.
	 */
	public static def Language
	public static def bs_labeling
	/**
	 * A field name and its key string are linked only by the assignment line in the static block.
	 * Spellings such as this one must match the profile entry exactly, and changing the key in one
	 * place alone leaves the field null.
	 */
	public static def maintainence_mode
	public static def tester_name
	public static def MobileOS
	public static def start_app
	/**
	 * This field and all the others get no range or type check, so a negative or non-numeric entry
	 * is stored exactly as the profile gives it.
	 */
	public static def gestures_timeout_ms
	public static def dynamic_swiping_container
	public static def locale_country
	public static def mock_os
	public static def gestures_align_to_start_enabled
	public static def Android_app
	public static def iOS_app
	/**
	 * wait_long, wait_short, wait_medium and wait_veryLong are declared apart, but each is filled
	 * from its own key. Declaration order therefore has no effect on their values.
	 */
	public static def wait_long
	/**
	 * Groovy names and map keys are case-sensitive, so Cardnumber here and CardNumber further down
	 * are distinct fields read from distinct keys. A profile that defines only one of them leaves
	 * the other null.
	 */
	public static def Cardnumber
	public static def emanh1
	public static def Password
	public static def defaultAccount
	public static def SecondPassword
	public static def AbCredit_Card
	public static def ReflectCredit_Card
	public static def ExpiredCreditCard
	public static def MasterCardNumber
	public static def VisaCardNo
	public static def WrongSecondPassword
	public static def OwnDebitCard
	public static def OwnCreditCard
	public static def NotCreditCard
	public static def NonJordanCard
	public static def wait_short
	public static def wait_medium
	public static def wait_veryLong
	public static def NonAbCredit_Card
	public static def AboveCreditCardLimit
	public static def NewFirstPass
	public static def PasswordInvalidDebitCard
	public static def InvalidPassword
	public static def InactiveArabiMobUsername
	public static def LockedArabiMobileUsername
	public static def InvalidUsername
	public static def OwnDebitCard_User
	public static def internationalAccountNumber
	public static def AmountAbove_CCLimit
	public static def AccNumberForCombineBeneficiery
	public static def ExistingBenifieryNameForCombineBeneficiary
	public static def ExistingNameWithSimilarNickName
	public static def ValidSwiftCode
	public static def FirstName
	public static def LastName
	public static def ValidAccountNum
	public static def Dashboard_User
	public static def DomesticIban
	public static def IsBenfCompany
	public static def CompanyName
	public static def AliasNumber
	public static def Arabi_mob_user
	public static def AutraliaVisaCard
	public static def CanadaVisaCard
	public static def NoAddressVisaCard
	public static def NonTrustedBeneficary
	public static def CliqBeneficiary
	public static def CardNumber
	public static def beneficiaryNickName
	public static def Billname
	public static def VisaCreditCard
	public static def ExistDebitCard
	public static def Arabi_mob_pass
	public static def SingleBeneficary
	public static def BeneficiaryWithSchedule
	public static def NoBeneficiaryUser
	public static def MultipleAccountBenf
	public static def SingleAccountBenf
	public static def NoCliqBeneficiary
	public static def ExpiredDebitCard
	public static def ExpiredPIN
	/**
	 * ArabiMobileUser and Arabi_mob_user are separate fields with separate keys, and setting one
	 * in a profile does not fill the other.
	 */
	public static def ArabiMobileUser
	public static def Registered_DebitCard
	public static def Registered_PIN
	public static def Debit_PIN
	public static def Invalid_Debit_card
	public static def alreadyusedAlias
	public static def DebitCard
	public static def alreadyusedMobile
	public static def AliasDetail
	public static def AliasMobile
	public static def Pin
	public static def ValidAccountIban
	public static def Cliqnickname
	public static def Arabi_mob_newpass
	public static def NewArabiUserCreate
	public static def MiddleName
	public static def MultipleAccountBeneficiary
	public static def NewBillName
	public static def CliqUsername
	public static def SuspendedAlias
	public static def NewGuardianUsername
	public static def AlreadyExistsUser
	public static def BankNameInternational
	public static def SuspendedMobile
	public static def BranchNameInternational
	public static def ExistingbeneficiaryNickname
	public static def CanadaVisaBenf
	public static def AustraliaVisaBenf
	public static def Description1
	public static def SimilarNicknameBenf
	public static def ExistBenifieryNickname
	public static def account_balance
	public static def ValidAliasName
	public static def NotExistAlias
	public static def NotExistMobileNumber
	public static def NewAliasNameForCliQ
	public static def Username2
	public static def InitialDailyLimit
	public static def MaximumLimit
	public static def randomLimit
	public static def pointBalance
	public static def OfferUsername
	public static def NewAliasNameForCliQ2
	public static def UsernameWithNoAccounts
	public static def OverlimitCard
	public static def EligibleSkipCard
	public static def NotEligibleSkipCard
	public static def EligibleMasterSkipCard
	public static def DelinquentSkipCard
	public static def BlockedSkipCard
	public static def rewardPoints
	public static def inputRewardPoint
	public static def LoyaltycardUser
	public static def InitialLocalLimit
	public static def InitialInternationalLimit
	public static def VoucherDisclaimer
	public static def PointCreditVisaCard
	public static def PointCreditMasterCard
	public static def AboveLimitArabiPoint
	public static def ValidCliqMob
	public static def Points
	public static def gestures_edge_area_x_precent
	public static def appium_version
	/**
	 * Like passedCount and failedCount, this field starts from the profile value rather than from
	 * zero. If no layer defines it, it starts as null, so arithmetic on it needs an entry in some
	 * profile first.
	 */
	public static def test_failure_count
	public static def TurkishFlyerNumber
	public static def Arabi_TravelUser
	public static def CustomerMobileNumber
	public static def OfflineCardReference
	public static def prepaidAvailBalance
	public static def LeadsCardType
	public static def CustomerID
	public static def sv_selectedaccount
	public static def seachvalue
	public static def CBOSS_User
	public static def CBOSS_Password
	public static def Username1
	public static def passedCount
	public static def failedCount
	public static def dynamicText
	public static def Arabi_TravelUserCreditCard
	public static def AccountNumberForSwipe
	public static def ArabiFitnessExistUser
	public static def ArabiFitnessExistUser2
	public static def ArabiFitnessNewUser
	public static def DateForFlight
	public static def nickName
	public static def FraudCard
	public static def MasterCreditCard
	public static def ArabBankCard
	public static def BeforeTransaction
	public static def BenefNickname
	public static def RequestSupplementaryDiabledCard
	public static def Elite_Username
	public static def Premium_Username
	/**
	 * Username, Username1 and Username2 are independent entries, and none of them falls back to
	 * another when its key is missing.
	 */
	public static def Username
	public static def image_min_similarity
	public static def td_transfer_amount
	public static def sd_transfer_fee
	public static def bs_user
	public static def bs_key
	public static def cardIssuanceFee
	public static def country_code
	public static def visual_enabled
	/**
	 * This is the last declared field. A new variable needs both a declaration here and a matching
	 * assignment in the static block, because a declaration alone stays null.
	 */
	public static def gestures_edge_area_y_precent


	static {
		// The whole load sits in one try, so a failure in any of the three lookups skips every
		// assignment below and leaves all fields null. Without the catch, the exception would
		// escape the static initializer and the class could not be loaded.
		try {
			// The "default" profile is the base layer, so every key it defines is available even
			// when the active profile omits it.
			def selectedVariables = TestCaseMain.getGlobalVariables("default")
			// Groovy map plus returns a new map in which entries from the right side replace
			// same-named entries from the left, so the active profile wins over default. For
			// example, default wait_short 5 and profile wait_short 2 give 2, while a key found
			// only in default keeps its default value.
			selectedVariables += TestCaseMain.getGlobalVariables(RunConfiguration.getExecutionProfile())
			// Override parameters are applied last and take precedence over both profiles. The map
			// merged so far is also passed in, so this line must stay after the profile merge.
			// Continuing the example, an override of 1 makes the final wait_short 1.
			selectedVariables += TestCaseMain.getParsedValues(RunConfiguration.getOverridingParameters(), selectedVariables)

			// Each assignment reads the one merged map by key. A key absent from all three layers
			// yields null through map indexing rather than an exception, so missing entries never
			// reach the catch block.
			enable_screenshots = selectedVariables['enable_screenshots']
			Language = selectedVariables['Language']
			bs_labeling = selectedVariables['bs_labeling']
			maintainence_mode = selectedVariables['maintainence_mode']
			tester_name = selectedVariables['tester_name']
			MobileOS = selectedVariables['MobileOS']
			start_app = selectedVariables['start_app']
			gestures_timeout_ms = selectedVariables['gestures_timeout_ms']
			dynamic_swiping_container = selectedVariables['dynamic_swiping_container']
			locale_country = selectedVariables['locale_country']
			mock_os = selectedVariables['mock_os']
			gestures_align_to_start_enabled = selectedVariables['gestures_align_to_start_enabled']
			Android_app = selectedVariables['Android_app']
			iOS_app = selectedVariables['iOS_app']
			wait_long = selectedVariables['wait_long']
			Cardnumber = selectedVariables['Cardnumber']
			emanh1 = selectedVariables['emanh1']
			Password = selectedVariables['Password']
			defaultAccount = selectedVariables['defaultAccount']
			SecondPassword = selectedVariables['SecondPassword']
			AbCredit_Card = selectedVariables['AbCredit_Card']
			ReflectCredit_Card = selectedVariables['ReflectCredit_Card']
			ExpiredCreditCard = selectedVariables['ExpiredCreditCard']
			MasterCardNumber = selectedVariables['MasterCardNumber']
			VisaCardNo = selectedVariables['VisaCardNo']
			WrongSecondPassword = selectedVariables['WrongSecondPassword']
			OwnDebitCard = selectedVariables['OwnDebitCard']
			OwnCreditCard = selectedVariables['OwnCreditCard']
			NotCreditCard = selectedVariables['NotCreditCard']
			NonJordanCard = selectedVariables['NonJordanCard']
			wait_short = selectedVariables['wait_short']
			wait_medium = selectedVariables['wait_medium']
			wait_veryLong = selectedVariables['wait_veryLong']
			NonAbCredit_Card = selectedVariables['NonAbCredit_Card']
			AboveCreditCardLimit = selectedVariables['AboveCreditCardLimit']
			NewFirstPass = selectedVariables['NewFirstPass']
			PasswordInvalidDebitCard = selectedVariables['PasswordInvalidDebitCard']
			InvalidPassword = selectedVariables['InvalidPassword']
			InactiveArabiMobUsername = selectedVariables['InactiveArabiMobUsername']
			LockedArabiMobileUsername = selectedVariables['LockedArabiMobileUsername']
			InvalidUsername = selectedVariables['InvalidUsername']
			OwnDebitCard_User = selectedVariables['OwnDebitCard_User']
			internationalAccountNumber = selectedVariables['internationalAccountNumber']
			AmountAbove_CCLimit = selectedVariables['AmountAbove_CCLimit']
			AccNumberForCombineBeneficiery = selectedVariables['AccNumberForCombineBeneficiery']
			ExistingBenifieryNameForCombineBeneficiary = selectedVariables['ExistingBenifieryNameForCombineBeneficiary']
			ExistingNameWithSimilarNickName = selectedVariables['ExistingNameWithSimilarNickName']
			ValidSwiftCode = selectedVariables['ValidSwiftCode']
			FirstName = selectedVariables['FirstName']
			LastName = selectedVariables['LastName']
			ValidAccountNum = selectedVariables['ValidAccountNum']
			Dashboard_User = selectedVariables['Dashboard_User']
			DomesticIban = selectedVariables['DomesticIban']
			IsBenfCompany = selectedVariables['IsBenfCompany']
			CompanyName = selectedVariables['CompanyName']
			AliasNumber = selectedVariables['AliasNumber']
			Arabi_mob_user = selectedVariables['Arabi_mob_user']
			AutraliaVisaCard = selectedVariables['AutraliaVisaCard']
			CanadaVisaCard = selectedVariables['CanadaVisaCard']
			NoAddressVisaCard = selectedVariables['NoAddressVisaCard']
			NonTrustedBeneficary = selectedVariables['NonTrustedBeneficary']
			CliqBeneficiary = selectedVariables['CliqBeneficiary']
			// This line reads the capitalised key, which is distinct from the Cardnumber entry
			// read earlier, so the two fields can hold different values.
			CardNumber = selectedVariables['CardNumber']
			beneficiaryNickName = selectedVariables['beneficiaryNickName']
			Billname = selectedVariables['Billname']
			VisaCreditCard = selectedVariables['VisaCreditCard']
			ExistDebitCard = selectedVariables['ExistDebitCard']
			Arabi_mob_pass = selectedVariables['Arabi_mob_pass']
			SingleBeneficary = selectedVariables['SingleBeneficary']
			BeneficiaryWithSchedule = selectedVariables['BeneficiaryWithSchedule']
			NoBeneficiaryUser = selectedVariables['NoBeneficiaryUser']
			MultipleAccountBenf = selectedVariables['MultipleAccountBenf']
			SingleAccountBenf = selectedVariables['SingleAccountBenf']
			NoCliqBeneficiary = selectedVariables['NoCliqBeneficiary']
			ExpiredDebitCard = selectedVariables['ExpiredDebitCard']
			ExpiredPIN = selectedVariables['ExpiredPIN']
			ArabiMobileUser = selectedVariables['ArabiMobileUser']
			Registered_DebitCard = selectedVariables['Registered_DebitCard']
			Registered_PIN = selectedVariables['Registered_PIN']
			Debit_PIN = selectedVariables['Debit_PIN']
			Invalid_Debit_card = selectedVariables['Invalid_Debit_card']
			alreadyusedAlias = selectedVariables['alreadyusedAlias']
			DebitCard = selectedVariables['DebitCard']
			alreadyusedMobile = selectedVariables['alreadyusedMobile']
			AliasDetail = selectedVariables['AliasDetail']
			AliasMobile = selectedVariables['AliasMobile']
			Pin = selectedVariables['Pin']
			ValidAccountIban = selectedVariables['ValidAccountIban']
			Cliqnickname = selectedVariables['Cliqnickname']
			Arabi_mob_newpass = selectedVariables['Arabi_mob_newpass']
			NewArabiUserCreate = selectedVariables['NewArabiUserCreate']
			MiddleName = selectedVariables['MiddleName']
			MultipleAccountBeneficiary = selectedVariables['MultipleAccountBeneficiary']
			NewBillName = selectedVariables['NewBillName']
			CliqUsername = selectedVariables['CliqUsername']
			SuspendedAlias = selectedVariables['SuspendedAlias']
			NewGuardianUsername = selectedVariables['NewGuardianUsername']
			AlreadyExistsUser = selectedVariables['AlreadyExistsUser']
			BankNameInternational = selectedVariables['BankNameInternational']
			SuspendedMobile = selectedVariables['SuspendedMobile']
			BranchNameInternational = selectedVariables['BranchNameInternational']
			ExistingbeneficiaryNickname = selectedVariables['ExistingbeneficiaryNickname']
			CanadaVisaBenf = selectedVariables['CanadaVisaBenf']
			AustraliaVisaBenf = selectedVariables['AustraliaVisaBenf']
			Description1 = selectedVariables['Description1']
			SimilarNicknameBenf = selectedVariables['SimilarNicknameBenf']
			ExistBenifieryNickname = selectedVariables['ExistBenifieryNickname']
			account_balance = selectedVariables['account_balance']
			ValidAliasName = selectedVariables['ValidAliasName']
			NotExistAlias = selectedVariables['NotExistAlias']
			NotExistMobileNumber = selectedVariables['NotExistMobileNumber']
			NewAliasNameForCliQ = selectedVariables['NewAliasNameForCliQ']
			Username2 = selectedVariables['Username2']
			InitialDailyLimit = selectedVariables['InitialDailyLimit']
			MaximumLimit = selectedVariables['MaximumLimit']
			randomLimit = selectedVariables['randomLimit']
			pointBalance = selectedVariables['pointBalance']
			OfferUsername = selectedVariables['OfferUsername']
			NewAliasNameForCliQ2 = selectedVariables['NewAliasNameForCliQ2']
			UsernameWithNoAccounts = selectedVariables['UsernameWithNoAccounts']
			OverlimitCard = selectedVariables['OverlimitCard']
			EligibleSkipCard = selectedVariables['EligibleSkipCard']
			NotEligibleSkipCard = selectedVariables['NotEligibleSkipCard']
			EligibleMasterSkipCard = selectedVariables['EligibleMasterSkipCard']
			DelinquentSkipCard = selectedVariables['DelinquentSkipCard']
			BlockedSkipCard = selectedVariables['BlockedSkipCard']
			rewardPoints = selectedVariables['rewardPoints']
			inputRewardPoint = selectedVariables['inputRewardPoint']
			LoyaltycardUser = selectedVariables['LoyaltycardUser']
			InitialLocalLimit = selectedVariables['InitialLocalLimit']
			InitialInternationalLimit = selectedVariables['InitialInternationalLimit']
			VoucherDisclaimer = selectedVariables['VoucherDisclaimer']
			PointCreditVisaCard = selectedVariables['PointCreditVisaCard']
			PointCreditMasterCard = selectedVariables['PointCreditMasterCard']
			AboveLimitArabiPoint = selectedVariables['AboveLimitArabiPoint']
			ValidCliqMob = selectedVariables['ValidCliqMob']
			Points = selectedVariables['Points']
			gestures_edge_area_x_precent = selectedVariables['gestures_edge_area_x_precent']
			appium_version = selectedVariables['appium_version']
			test_failure_count = selectedVariables['test_failure_count']
			TurkishFlyerNumber = selectedVariables['TurkishFlyerNumber']
			Arabi_TravelUser = selectedVariables['Arabi_TravelUser']
			CustomerMobileNumber = selectedVariables['CustomerMobileNumber']
			OfflineCardReference = selectedVariables['OfflineCardReference']
			prepaidAvailBalance = selectedVariables['prepaidAvailBalance']
			LeadsCardType = selectedVariables['LeadsCardType']
			CustomerID = selectedVariables['CustomerID']
			sv_selectedaccount = selectedVariables['sv_selectedaccount']
			seachvalue = selectedVariables['seachvalue']
			CBOSS_User = selectedVariables['CBOSS_User']
			CBOSS_Password = selectedVariables['CBOSS_Password']
			Username1 = selectedVariables['Username1']
			// Values are copied into the fields once, at load time. Later assignments to these
			// fields do not write back to the merged map or to any profile.
			passedCount = selectedVariables['passedCount']
			failedCount = selectedVariables['failedCount']
			dynamicText = selectedVariables['dynamicText']
			Arabi_TravelUserCreditCard = selectedVariables['Arabi_TravelUserCreditCard']
			AccountNumberForSwipe = selectedVariables['AccountNumberForSwipe']
			ArabiFitnessExistUser = selectedVariables['ArabiFitnessExistUser']
			ArabiFitnessExistUser2 = selectedVariables['ArabiFitnessExistUser2']
			ArabiFitnessNewUser = selectedVariables['ArabiFitnessNewUser']
			DateForFlight = selectedVariables['DateForFlight']
			nickName = selectedVariables['nickName']
			FraudCard = selectedVariables['FraudCard']
			MasterCreditCard = selectedVariables['MasterCreditCard']
			ArabBankCard = selectedVariables['ArabBankCard']
			BeforeTransaction = selectedVariables['BeforeTransaction']
			BenefNickname = selectedVariables['BenefNickname']
			RequestSupplementaryDiabledCard = selectedVariables['RequestSupplementaryDiabledCard']
			Elite_Username = selectedVariables['Elite_Username']
			Premium_Username = selectedVariables['Premium_Username']
			// Username is filled after Username1 and Username2 but from its own key. Each line
			// reads the same finished map, so reordering these assignments never changes any
			// value.
			Username = selectedVariables['Username']
			image_min_similarity = selectedVariables['image_min_similarity']
			td_transfer_amount = selectedVariables['td_transfer_amount']
			sd_transfer_fee = selectedVariables['sd_transfer_fee']
			bs_user = selectedVariables['bs_user']
			bs_key = selectedVariables['bs_key']
			cardIssuanceFee = selectedVariables['cardIssuanceFee']
			country_code = selectedVariables['country_code']
			visual_enabled = selectedVariables['visual_enabled']
			// This is the last assignment. Reaching it means every field has been set, including
			// any that came out null because no layer defined its key.
			gestures_edge_area_y_precent = selectedVariables['gestures_edge_area_y_precent']
		} catch (Exception e) {
			// The failure is logged through the test runner instead of being rethrown. Class
			// loading therefore succeeds, and tests run with whichever fields were assigned before
			// the exception, which is none if the merge itself failed.
			TestCaseMain.logGlobalVariableError(e)
		}
	}
}
