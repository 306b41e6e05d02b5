/*
 * Empty Serializable type with no fields or behaviour.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;

public class UpdateHeader implements Serializable {
}
