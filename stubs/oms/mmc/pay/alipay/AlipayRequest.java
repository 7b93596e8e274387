package oms.mmc.pay.alipay;

import java.io.Serializable;

/**
 * Stand-in for the Alipay SDK's request holder, which can't be had here: it holds nothing, and
 * travels in an Intent's extras.
 */
public class AlipayRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
