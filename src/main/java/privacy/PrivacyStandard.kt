/*
 * Privacy signals as subclasses that carry their name and their consent, as an int code, a boolean
 * or a string. name stays mutable and each subclass sets it.
 */
package privacy

abstract class PrivacyStandard(var name: String)

// 2 = consent given (stored "1"), 1 = denied (stored "0").
class GdprStandard(val consent: Int) : PrivacyStandard("gdpr")

// 2 = not opted out (stored "1YN-"), 1 = opted out (stored "1YY-").
class CcpaStandard(val consent: Int) : PrivacyStandard("us_privacy")

class CoppaStandard(val consent: Boolean) : PrivacyStandard("coppa")

class LgpdStandard : PrivacyStandard("lgpd") {
    var consent: Boolean = false
}

class CustomPrivacyStandard(name: String, val consent: String) : PrivacyStandard(name)
