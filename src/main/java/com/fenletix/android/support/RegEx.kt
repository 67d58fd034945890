package com.fenletix.android.support

object RegEx {

  /** Pattern for arbitrary number strings which can contain leading zeros. */
  const val NUMBER_PATTERN = "[0-9]+"

  /** Regular expression for arbitrary number strings which can contain leading zeros. */
  val NUMBER = Regex(NUMBER_PATTERN)

  /** Pattern for simple decimal number strings which can contain leading and trailing zeros. */
  const val DECIMAL_PATTERN = "$NUMBER_PATTERN([.,]$NUMBER_PATTERN)?"

  /** Regular expression for simple decimal number strings which can contain leading and trailing zeros. */
  val DECIMAL = Regex(DECIMAL_PATTERN)

  /** Pattern for simple IP address strings. */
  const val IP_ADDRESS_PATTERN = "\\d+(\\.\\d+){3}"

  /** Regular expression for simple IP address strings. */
  val IP_ADDRESS = Regex(IP_ADDRESS_PATTERN)

  /** Pattern for hostname (e.g. FQDN without scheme and port). */
  const val HOSTNAME_ADDRESS_PATTERN = "[\\w-_.]+"

  /** Regular expression for hostname (e.g. FQDN without scheme and port). */
  val HOSTNAME_ADDRESS = Regex(HOSTNAME_ADDRESS_PATTERN)

  /** Pattern for URI strings. */
  const val URI_PATTERN = "\\w+(:\\d+)?\\S+"

  /** Regular expression for URI strings. */
  val URI = Regex(URI_PATTERN)

  /** Pattern for EMail addresses. */
  const val EMAIL_PATTERN = "[a-zA-Z0-9.!#$%&’*+/=?^_`{|}~-]+@[a-zA-Z" +
    "0-9-]+(?:\\.[a-zA-Z0-9-]+)*"

  /** Regular expression for EMail addresses. */
  val EMAIL = Regex(EMAIL_PATTERN)

  /** Regular expression for optional EMail addresses. */
  val OPTIONAL_EMAIL = Regex("($EMAIL_PATTERN)?")

  /** Pattern for mac address strings. */
  const val MAC_ADDRESS_PATTERN = "(([a-fA-F0-9]{2}:){5}[a-fA-F0-9]{2})"

  /** Regular expression for mac address strings. */
  val MAC_ADDRESS = Regex(MAC_ADDRESS_PATTERN)

  /** Pattern for package name strings. */
  const val PACKAGE_PATTERN = "([a-zA-Z]([a-zA-Z0-9_]*))(\\.[a-zA-Z]([a-zA-Z0-9_]*))+"

  /** Regular expression for package name strings. */
  val PACKAGE = Regex(PACKAGE_PATTERN)

  /**
   * Pattern for SSID names.
   *
   * 2 to 32 characters, none of them +, ], /, " or TAB. The first character may not be !, # or ;
   * and the last character may not be a space.
   */
  const val SSID_PATTERN = "[^!#;+\\]/\"\\t][^+\\]/\"\\t]{0,30}[^ +\\]/\"\\t]"

  /** Regular expression for SSID names. */
  val SSID = Regex(SSID_PATTERN)

  /** Pattern for phone numbers. */
  const val PHONE_NUMBER_PATTERN = "[+]*[(]?[0-9]{1,4}[)]?[-\\s./0-9]*"

  /** Regular expression for phone numbers. */
  val PHONE_NUMBER = Regex(PHONE_NUMBER_PATTERN)
}
