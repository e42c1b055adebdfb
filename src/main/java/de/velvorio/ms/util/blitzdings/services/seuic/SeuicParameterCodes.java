/*
 * Numeric parameter codes for the SEUIC scanner library, passed as the first argument of
 * Scanner.setParams by SeuicScanService. Most values lie between 257 and 865 and belong to barcode
 * symbologies. Within a symbology, the enable code is often followed by its _LEN_MIN and _LEN_MAX
 * codes one and two above it, as with CODE128 at 289, 290 and 291. A separate block of small
 * values near the end is kept apart from that range.
 */
package de.velvorio.ms.util.blitzdings.services.seuic;

/**
 * The class is package-private, so only classes in the seuic package can read these codes.
 */
class SeuicParameterCodes {

    /**
     * Constants are ordered by name, not by value, so neighbouring lines are not necessarily
     * adjacent codes.
     */
    static final int AUSPOST = 613;
    static final int AZTECCODE = 753;
    static final int AZTECCODE_INVERSE = 756;
    static final int AZTECCODE_LEN_MAX = 755;
    static final int AZTECCODE_LEN_MIN = 754;
    static final int BOOKLAND = 262;
    static final int BRITISHPOST = 611;
    static final int C25 = 385;
    static final int C25_LEN_MAX = 387;
    static final int C25_LEN_MIN = 386;
    static final int CHINAPOST = 577;
    static final int CHINAPOST_LEN_MAX = 579;
    static final int CHINAPOST_LEN_MIN = 578;
    static final int CODE11 = 337;
    /**
     * CODE11_CHK, CODE39_CHK, PLANET_CHK, POSTNET_CHK, UPCA_CHK, UPCE1_CHK, UPCE_CHK,
     * EAN8_CHK_SEND and EAN13_CHK_SEND are the codes the service sets to 1 once, when it is
     * created.
     */
    static final int CODE11_CHK = 341;
    static final int CODE11_CHK_VER = 340;
    static final int CODE11_LEN_MAX = 339;
    static final int CODE11_LEN_MIN = 338;
    /**
     * SeuicScanService.getIdForBarcode returns raw numbers rather than these constants. Changing
     * CODE128, CODE39, CODE93, I25, CODEBAR, EAN13, EAN8, UPCA, UPCE, QRCODE, PDF417, DM,
     * AZTECCODE or GS1128 here therefore needs the same change there.
     */
    static final int CODE128 = 289;
    static final int CODE128_LEN_MAX = 291;
    static final int CODE128_LEN_MIN = 290;
    static final int CODE32_PREFIX = 309;
    static final int CODE39 = 305;
    static final int CODE39_CHK = 312;
    static final int CODE39_FULL_ASCII = 307;
    static final int CODE39_LEN_MAX = 311;
    static final int CODE39_LEN_MIN = 310;
    static final int CODE39_TO_CODE32 = 308;
    static final int CODE39_VER = 313;
    static final int CODE93 = 321;
    static final int CODE93_LEN_MAX = 323;
    static final int CODE93_LEN_MIN = 322;
    static final int CODEBAR = 401;
    static final int CODEBAR_LEN_MAX = 403;
    static final int CODEBAR_LEN_MIN = 402;
    static final int CODEBAR_STOP_START = 404;
    static final int CODEBLOCKF = 769;
    static final int CODEBLOCKF_LEN_MAX = 771;
    static final int CODEBLOCKF_LEN_MIN = 770;
    static final int CODE_CHARSET = 802;
    static final int COMPOSITE = 689;
    static final int COMPOSITE_LEN_MAX = 691;
    static final int COMPOSITE_LEN_MIN = 690;
    /**
     * These four composite codes lie at 833 to 836, outside the 689 to 691 block of COMPOSITE and
     * its length codes.
     */
    static final int COMPOSITE_TLC_39 = 835;
    static final int COMPOSITE_UPCEAN = 836;
    static final int COMPOSITE_CC_C = 833;
    static final int COMPOSITE_CC_AB = 834;
    static final int COUPON = 274;
    static final int D25 = 369;
    static final int D25_LEN_MAX = 371;
    static final int D25_LEN_MIN = 370;
    static final int DM = 561;
    static final int DMI = 565;
    static final int DMINVERSE = 564;
    static final int DM_LEN_MAX = 563;
    static final int DM_LEN_MIN = 562;
    static final int EAN13 = 261;
    static final int EAN13_CHK_SEND = 266;
    static final int EAN8 = 260;
    static final int EAN8_CHK_SEND = 267;
    static final int EAN8_TO_13 = 273;
    static final int FACTORY_DEFAULT = 801;
    static final int GS1128 = 293;
    static final int I25 = 353;
    static final int I25_LEN_MAX = 355;
    static final int I25_LEN_MIN = 354;
    static final int ISBT128 = 292;
    static final int ISBT128_PREDEFINED = 294;
    static final int JAPPOST = 612;
    static final int K35 = 625;
    static final int M25 = 593;
    static final int M25_LEN_MAX = 595;
    static final int M25_LEN_MIN = 594;
    static final int MAXICODE = 737;
    static final int MAXICODE_LEN_MAX = 739;
    static final int MAXICODE_LEN_MIN = 738;
    static final int MICROPDF417 = 721;
    static final int MICROPDF417_LEN_MAX = 723;
    static final int MICROPDF417_LEN_MIN = 722;
    static final int MICROQR = 549;
    static final int MSI = 513;
    static final int MSI_LEN_MAX = 515;
    static final int MSI_LEN_MIN = 514;
    static final int NETHERLANDS_KIX_CODE = 616;
    static final int OCR = 817;
    static final int OCR_TEMPLATE = 818;
    static final int PDF417 = 705;
    static final int PDF417_LEN_MAX = 707;
    static final int PDF417_LEN_MIN = 706;
    static final int PLANET = 610;
    static final int PLANET_CHK = 618;
    static final int POSTNET = 609;
    static final int POSTNET_CHK = 617;
    static final int QRCODE = 545;
    static final int QRCODE_LEN_MAX = 547;
    static final int QRCODE_LEN_MIN = 546;
    static final int QRINVERSE = 548;
    static final int RSS14 = 529;
    static final int RSS_EXPANDED = 531;
    static final int RSS_LIMIT = 530;
    static final int RSS_TO_UPCEAN = 532;
    static final int TELEPEN = 785;
    static final int TELEPEN_LEN_MAX = 787;
    static final int TELEPEN_LEN_MIN = 786;
    static final int TELEPEN_OLDSTYLE = 788;
    static final int TRIC39 = 306;
    static final int UPCA = 257;
    static final int UPCA_CHK = 263;
    static final int UPCA_PREAM = 268;
    static final int UPCE = 258;
    static final int UPCE1 = 259;
    static final int UPCE1_CHK = 265;
    static final int UPCE1_PREAM = 270;
    static final int UPCE1_TO_A = 272;
    static final int UPCE_CHK = 264;
    static final int UPCE_EXPANDED = 275;
    static final int UPCE_PREAM = 269;
    static final int UPCE_TO_A = 271;
    static final int UPU_FICS_POSTAL = 614;
    static final int USPS_4CB = 615;

    static final int XMIT_CODE_ID = 849;

    /**
     * GRID_MATRIX is one of the symbology codes the service switches on and off together with the
     * others.
     */
    static final int GRID_MATRIX = 865;

    /**
     * These codes use values from 1 to 14, far below the lowest symbology code of 257, so none of
     * them collides with a code above.
     */
    static final int ADAPTIVE_SCANNING = 0x0b;
    static final int BIDIRECTIONAL = 0x6;
    static final int CONTINUOUS_SCAN_FLAGS = 0xc;
    static final int DECODETIMEOUT = 0xa;
    static final int EXP_LEVEL = 0xd;
    static final int ILLUMINATION_LEVEL = 0x9;
    static final int LASTER_ONTIME = 1;
    static final int LCD_DISPLAY = 0x8;
    static final int LIGHTS = 0x7;
    static final int PICKLIST_MODE = 14;
    static final int SCAN_ANGLE = 2;
    static final int SECURITY_LEVEL = 4;
    static final int TIMEOUT_SAMESYMBOL = 3;
}
