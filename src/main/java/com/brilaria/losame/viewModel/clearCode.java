/*
 * Declares a public class with no members.
 */
package com.brilaria.losame.viewModel;

public class clearCode {
}
