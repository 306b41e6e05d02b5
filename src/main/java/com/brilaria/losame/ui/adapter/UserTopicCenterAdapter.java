/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.brilaria.losame.ui.adapter;

public class UserTopicCenterAdapter {
}
