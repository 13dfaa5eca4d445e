package com.briravio.wmlib.bean;

public class GoodsListbean {
}
