package com.brinevik.panda.socket.netty;

public final class R {
    public static final class id {
        public static final int button1 = 2131756025;
        public static final int button2 = 2131756026;
    }

    public static final class layout {
        public static final int main_activity = 2130968818;
    }

    public static final class string {
        public static final int app_name = 2131296298;
    }
}
