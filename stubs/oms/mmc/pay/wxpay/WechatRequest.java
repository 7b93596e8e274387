package oms.mmc.pay.wxpay;

import java.io.Serializable;

/**
 * Stand-in for the WeChat SDK's request holder, which can't be had here: it holds nothing, and
 * travels in an Intent's extras.
 */
public class WechatRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
