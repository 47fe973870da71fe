package app.plan;

import common.KindBase;

public final class BenefitDiffCallbacks extends KindBase {

    /**
     * All three constants pass kind 18, so the kind value alone cannot tell them apart.
     */
    public static final BenefitDiffCallbacks PLAIN_CALLBACK = new BenefitDiffCallbacks(18);
    public static final BenefitDiffCallbacks CONTENT_CALLBACK = new BenefitDiffCallbacks(18);
    public static final BenefitDiffCallbacks PAYLOAD_CALLBACK = new BenefitDiffCallbacks(18);

    public BenefitDiffCallbacks(int kind) {
        super(kind);
    }

}
