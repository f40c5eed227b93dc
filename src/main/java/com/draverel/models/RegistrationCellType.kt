/*
 * Lists the kinds of registration row, each with a fixed integer code.
 */
package com.draverel.models

enum class RegistrationCellType(val value: Int) {
  EditField(0),
  EditArea(1),
  RadioGroup(2),
  ContinueBlock(3),
  GenderBlock(4)
}
