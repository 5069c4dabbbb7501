/*
 * Config shapes whose mutable properties all have defaults (false, 0 or null), so each class can
 * be built with no arguments and filled in field by field.
 */
package com.pritetor.capiramobilev3.base.data

/**
 * A branch's parent library system: its account options and privacy contact.
 */
data class ParentSystem(var header: ConfigParentSystem? = null, var privacy: PrivacyConfig? = null)

/**
 * Feature switches default to off, and the type and code strings default to null.
 */
data class ConfigParentSystem(
    var borrowActive: Boolean = false, var issueActive: Boolean = false, var productType: Int = 0, var productActive: Boolean = false,
    var forgotPasswordActive: Boolean = false, var forgotUsernameActive: Boolean = false,
    var forgotPasswordType: String? = null, var forgotUsernameType: String? = null,
    var shibbolethActive: Boolean = false, var ssoShibbolethOverridePublic: String? = null,
    var ssoLoginType: String? = null, var parentCustomerCode: String? = null
)

data class PrivacyConfig(var responsibleUserEmail: String? = null)
