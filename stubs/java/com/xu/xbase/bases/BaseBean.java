package com.xu.xbase.bases;

/**
 * Stand-in for the base library's reply envelope: status 0 is success, msg the server's words.
 */
public class BaseBean {
    public int status;
    public String msg;
}
