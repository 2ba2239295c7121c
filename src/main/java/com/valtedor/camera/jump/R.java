package com.valtedor.camera.jump;

/**
 * 自动生成的资源类
 *
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon_n=0x7f020000;
        public static final int logo_bj=0x7f020001;
    }
    public static final class id {
        public static final int img=0x7f060000;
        public static final int sufaceView1=0x7f060001;
        public static final int surface_view=0x7f060002;
    }
    public static final class layout {
        public static final int logo=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int arrow=0x7f040000;
        public static final int bj=0x7f040001;
        public static final int bjhc=0x7f040002;
        public static final int blobb=0x7f040003;
        public static final int c64_bb=0x7f040004;
        public static final int c64_colors=0x7f040005;
        public static final int cd=0x7f040006;
        public static final int collected=0x7f040007;
        public static final int diamond=0x7f040008;
        public static final int drop=0x7f040009;
        public static final int dustcloud=0x7f04000a;
        public static final int fs=0x7f04000b;
        public static final int fs1=0x7f04000c;
        public static final int fsbj=0x7f04000d;
        public static final int fsbjy=0x7f04000e;
        public static final int hh=0x7f04000f;
        public static final int hhy=0x7f040010;
        public static final int jingle=0x7f040011;
        public static final int jp=0x7f040012;
        public static final int jpbj=0x7f040013;
        public static final int jryx=0x7f040014;
        public static final int left=0x7f040015;
        public static final int ljt=0x7f040016;
        public static final int ljtp=0x7f040017;
        public static final int load=0x7f040018;
        public static final int luodi=0x7f040019;
        public static final int mis=0x7f04001a;
        public static final int misp=0x7f04001b;
        public static final int numbers=0x7f04001c;
        public static final int pd=0x7f04001d;
        public static final int pd2=0x7f04001e;
        public static final int pd3=0x7f04001f;
        public static final int qitiao=0x7f040020;
        public static final int qt=0x7f040021;
        public static final int qtsb=0x7f040022;
        public static final int qty=0x7f040023;
        public static final int right=0x7f040024;
        public static final int saoz=0x7f040025;
        public static final int sd=0x7f040026;
        public static final int shengli=0x7f040027;
        public static final int shibai=0x7f040028;
        public static final int sj=0x7f040029;
        public static final int sj1=0x7f04002a;
        public static final int sj2=0x7f04002b;
        public static final int sj3=0x7f04002c;
        public static final int sj4=0x7f04002d;
        public static final int sj5=0x7f04002e;
        public static final int sj6=0x7f04002f;
        public static final int sj7=0x7f040030;
        public static final int sjz=0x7f040031;
        public static final int sjzp=0x7f040032;
        public static final int sk=0x7f040033;
        public static final int star=0x7f040034;
        public static final int sudu=0x7f040035;
        public static final int u=0x7f040036;
        public static final int up=0x7f040037;
        public static final int water=0x7f040038;
        public static final int xian=0x7f040039;
        public static final int xr=0x7f04003a;
        public static final int xuan=0x7f04003b;
        public static final int xuanp=0x7f04003c;
        public static final int xz=0x7f04003d;
        public static final int yy=0x7f04003e;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
