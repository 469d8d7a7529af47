/*
 * Declares an empty class with no fields, accessors or behaviour.
 */
package com.weldelin.user.feminera.Pojo;

public class Password_change {

}
