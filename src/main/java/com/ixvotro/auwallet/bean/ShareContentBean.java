/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.ixvotro.auwallet.bean;

public class ShareContentBean {

}
