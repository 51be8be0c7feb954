package com.mi.shoppingmall.bean.sendBean;

public class SendUpdatePwdBean {
}
