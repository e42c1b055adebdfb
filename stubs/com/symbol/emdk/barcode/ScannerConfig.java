// Stand-in for com.symbol.emdk.barcode.ScannerConfig of Zebra's EMDK: the scanner settings that
// blitzdings' ZebraScanService writes. The stand-in keeps them; it does not apply them (every
// code presented is read).
package com.symbol.emdk.barcode;

public class ScannerConfig {

    public enum AimType {
        /**
         * This stub offers only CONTINUOUS_READ, while the EMDK enum also has trigger-driven aim
         * modes such as TRIGGER.
         */
        CONTINUOUS_READ
    }

    public static class ReaderTypeSpecific {
        public AimType aimType;
    }

    public static class ReaderSpecific {
        public ReaderTypeSpecific cameraSpecific = new ReaderTypeSpecific();
        public ReaderTypeSpecific imagerSpecific = new ReaderTypeSpecific();
        public ReaderTypeSpecific laserSpecific = new ReaderTypeSpecific();
    }

    public static class ReaderParams {
        public ReaderSpecific readerSpecific = new ReaderSpecific();
    }

    public static class Decoder {
        /**
         * Every decoder starts enabled in this stub, whereas in EMDK a ScannerConfig obtained from
         * the scanner holds the device's current settings, where some symbologies are disabled by
         * default.
         */
        public boolean enabled = true;
    }

    public static class DecoderParams {
        public Decoder ean8 = new Decoder();
        public Decoder ean13 = new Decoder();
        public Decoder code39 = new Decoder();
        public Decoder code128 = new Decoder();
        public Decoder gs1Databar = new Decoder();
        public Decoder gs1DatabarExp = new Decoder();
        public Decoder gs1DatabarLim = new Decoder();
        public Decoder qrCode = new Decoder();
        public Decoder microQR = new Decoder();
        public Decoder dataMatrix = new Decoder();
        public Decoder aztec = new Decoder();
        public Decoder upca = new Decoder();
        public Decoder upce0 = new Decoder();
        public Decoder upce1 = new Decoder();
        public Decoder code93 = new Decoder();
        public Decoder codaBar = new Decoder();
        public Decoder pdf417 = new Decoder();
        public Decoder i2of5 = new Decoder();
        public Decoder australianPostal = new Decoder();
        public Decoder canadianPostal = new Decoder();
        public Decoder chinese2of5 = new Decoder();
        public Decoder code11 = new Decoder();
        public Decoder compositeAB = new Decoder();
        public Decoder compositeC = new Decoder();
        public Decoder d2of5 = new Decoder();
        public Decoder dutchPostal = new Decoder();
        public Decoder japanesePostal = new Decoder();
        public Decoder korean3of5 = new Decoder();
        public Decoder matrix2of5 = new Decoder();
        public Decoder maxiCode = new Decoder();
        public Decoder microPDF = new Decoder();
        public Decoder msi = new Decoder();
        public Decoder signature = new Decoder();
        public Decoder tlc39 = new Decoder();
        public Decoder triOptic39 = new Decoder();
        public Decoder ukPostal = new Decoder();
        public Decoder us4StateFics = new Decoder();
        public Decoder us4State = new Decoder();
        public Decoder usPlanet = new Decoder();
        public Decoder usPostNet = new Decoder();
        public Decoder webCode = new Decoder();
        public Decoder mailMark = new Decoder();
        public Decoder hanXin = new Decoder();
    }

    public ReaderParams readerParams = new ReaderParams();
    public DecoderParams decoderParams = new DecoderParams();
}
