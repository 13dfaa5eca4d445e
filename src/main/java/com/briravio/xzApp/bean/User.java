package com.briravio.xzApp.bean;

/**
 * The member stored under "user_info" (the login stores it as a VIPInfo), read where a screen
 * only asks whether someone is logged in.
 */
public class User extends VIPInfo {
}
