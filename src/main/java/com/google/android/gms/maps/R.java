package com.google.android.gms.maps;

public final class R {

    public static final class attr {
        public static int ambientEnabled = 2130968626;
        public static int backgroundColor = 2130968651;
        public static int cameraBearing = 2130968734;
        public static int cameraMaxZoomPreference = 2130968735;
        public static int cameraMinZoomPreference = 2130968736;
        public static int cameraTargetLat = 2130968737;
        public static int cameraTargetLng = 2130968738;
        public static int cameraTilt = 2130968739;
        public static int cameraZoom = 2130968740;
        public static int latLngBoundsNorthEastLatitude = 2130969232;
        public static int latLngBoundsNorthEastLongitude = 2130969233;
        public static int latLngBoundsSouthWestLatitude = 2130969234;
        public static int latLngBoundsSouthWestLongitude = 2130969235;
        public static int liteMode = 2130969332;
        public static int mapColorScheme = 2130969337;
        public static int mapId = 2130969338;
        public static int mapType = 2130969339;
        public static int uiCompass = 2130969855;
        public static int uiMapToolbar = 2130969856;
        public static int uiRotateGestures = 2130969857;
        public static int uiScrollGestures = 2130969858;
        public static int uiScrollGesturesDuringRotateOrZoom = 2130969859;
        public static int uiTiltGestures = 2130969860;
        public static int uiZoomControls = 2130969861;
        public static int uiZoomGestures = 2130969862;
        public static int useViewLifecycle = 2130969868;
        public static int zOrderOnTop = 2130969903;

        private attr() {
        }
    }

    public static final class id {
        public static int dark = 2131361943;
        public static int follow_system = 2131362006;
        public static int hybrid = 2131362029;
        public static int light = 2131362054;
        public static int none = 2131362134;
        public static int normal = 2131362135;
        public static int satellite = 2131362191;
        public static int terrain = 2131362268;

        private id() {
        }
    }

    public static final class styleable {
        public static int MapAttrs_ambientEnabled = 0;
        public static int MapAttrs_backgroundColor = 1;
        public static int MapAttrs_cameraBearing = 2;
        public static int MapAttrs_cameraMaxZoomPreference = 3;
        public static int MapAttrs_cameraMinZoomPreference = 4;
        public static int MapAttrs_cameraTargetLat = 5;
        public static int MapAttrs_cameraTargetLng = 6;
        public static int MapAttrs_cameraTilt = 7;
        public static int MapAttrs_cameraZoom = 8;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static int MapAttrs_liteMode = 13;
        public static int MapAttrs_mapColorScheme = 14;
        public static int MapAttrs_mapId = 15;
        public static int MapAttrs_mapType = 16;
        public static int MapAttrs_uiCompass = 17;
        public static int MapAttrs_uiMapToolbar = 18;
        public static int MapAttrs_uiRotateGestures = 19;
        public static int MapAttrs_uiScrollGestures = 20;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
        public static int MapAttrs_uiTiltGestures = 22;
        public static int MapAttrs_uiZoomControls = 23;
        public static int MapAttrs_uiZoomGestures = 24;
        public static int MapAttrs_useViewLifecycle = 25;
        public static int MapAttrs_zOrderOnTop = 26;
        public static int[] MapAttrs = {2130968626, 2130968651, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130969232, 2130969233, 2130969234, 2130969235, 2130969332, 2130969337, 2130969338, 2130969339, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969868, 2130969903};

        private styleable() {
        }
    }

    private R() {
    }
}
