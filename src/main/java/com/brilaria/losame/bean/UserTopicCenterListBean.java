/*
 * Declares a type with no fields, methods or supertypes other than Object.
 */
package com.brilaria.losame.bean;

public class UserTopicCenterListBean {
}
