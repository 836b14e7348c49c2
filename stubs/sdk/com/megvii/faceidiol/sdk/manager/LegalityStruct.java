package com.megvii.faceidiol.sdk.manager;

/**
 * Stand-in (see IDCardManager): how genuine a side of the card looks; nothing here judges that.
 */
public class LegalityStruct {
}
