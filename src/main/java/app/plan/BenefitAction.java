package app.plan;

import common.KindBase;

/**
 * What a benefit's info does: nothing, open a screen, or preview an image (BenefitInfo.infoType).
 */
public final class BenefitAction extends KindBase {

    /**
     * All three constants pass kind 18, so the kind value alone cannot tell them apart.
     */
    public static final BenefitAction NONE = new BenefitAction(18);
    public static final BenefitAction OPEN_SCREEN = new BenefitAction(18);
    public static final BenefitAction PREVIEW_IMAGE = new BenefitAction(18);

    public BenefitAction(int kind) {
        super(kind);
    }

}
