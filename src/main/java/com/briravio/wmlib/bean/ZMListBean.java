package com.briravio.wmlib.bean;

public class ZMListBean {
}
