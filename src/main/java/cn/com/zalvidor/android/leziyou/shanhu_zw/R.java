package cn.com.zalvidor.android.leziyou.shanhu_zw;

public final class R {
    public static final class array {
        public static final int navicat_type=0x7f070001;
        public static final int search_distance=0x7f070000;
    }
    public static final class attr {
        /**  指定水平放置子对象的数量
          */
        public static final int columnCount=0x7f010002;
        /**  指定此布局是垂直还是水平的
          */
        public static final int orientation=0x7f010000;
        public static final int rowCount=0x7f010001;
        public static final int adapterViewBackground=0x7f01000c;
        public static final int alignmentMode=0x7f010004;
        public static final int columnOrderPreserved=0x7f010006;
        /** Header loading view background colour
         */
        public static final int headerBackground=0x7f01000d;
        /** Header loading view text and icon colour
         */
        public static final int headerTextColor=0x7f01000e;
        /** Defines the type of Pull-to-Refresh available
         */
        public static final int mode=0x7f01000f;
        public static final int layout_row=0x7f010007;
        public static final int layout_rowSpan=0x7f010008;
        public static final int layout_column=0x7f010009;
        public static final int layout_columnSpan=0x7f01000a;
        public static final int layout_gravity=0x7f01000b;
        public static final int rowOrderPreserved=0x7f010005;
        public static final int useDefaultMargins=0x7f010003;
    }
    public static final class color {
        public static final int window_bg=0x7f080000;
        /** 透明
         */
        public static final int transparent=0x7f080001;
        /** 纯白
         */
        public static final int white=0x7f080002;
        /** 象牙白
         */
        public static final int ivory=0x7f080003;
        /** 亮黄色
         */
        public static final int lightyellow=0x7f080004;
        /** 黄色
         */
        public static final int yellow=0x7f080005;
        /** 雪白色
         */
        public static final int snow=0x7f080006;
        /** 花白色
         */
        public static final int floralwhite=0x7f080007;
        /** 柠檬绸色
         */
        public static final int lemonchiffon=0x7f080008;
        /** 初绸色
         */
        public static final int cornsilk=0x7f080009;
        public static final int contents_text=0x7f08000c;
        public static final int encode_view=0x7f08000d;
        public static final int help_button_view=0x7f08000e;
        public static final int help_view=0x7f08000f;
        public static final int possible_result_points=0x7f080010;
        public static final int result_image_border=0x7f080011;
        public static final int result_minor_text=0x7f080012;
        public static final int result_points=0x7f080013;
        public static final int result_text=0x7f080014;
        public static final int result_view=0x7f080015;
        /** 右
         */
        public static final int right=0x7f08000b;
        /** 左
         */
        public static final int left=0x7f08000a;
        public static final int sbc_header_text=0x7f080016;
        public static final int sbc_header_view=0x7f080017;
        public static final int sbc_list_item=0x7f080018;
        public static final int sbc_layout_view=0x7f080019;
        public static final int sbc_page_number_text=0x7f08001a;
        public static final int sbc_snippet_text=0x7f08001b;
        public static final int share_text=0x7f08001c;
        public static final int share_view=0x7f08001d;
        public static final int status_view=0x7f08001e;
        public static final int status_text=0x7f08001f;
        public static final int viewfinder_frame=0x7f080020;
        public static final int viewfinder_laser=0x7f080021;
        public static final int viewfinder_mask=0x7f080022;
        public static final int seashell=0x7f080023;
        /** 薰衣草红
         */
        public static final int lavenderblush=0x7f080024;
        /** 番木瓜色
         */
        public static final int papayawhip=0x7f080025;
        public static final int blanchedalmond=0x7f080026;
        /** 浅玫瑰色
         */
        public static final int mistyrose=0x7f080027;
        public static final int bisque=0x7f080028;
        /** 鹿皮色
         */
        public static final int moccasin=0x7f080029;
        /** 那瓦荷白
         */
        public static final int navajowhite=0x7f08002a;
        /** 桃色
         */
        public static final int peachpuff=0x7f08002b;
        /** 金色
         */
        public static final int gold=0x7f08002c;
        /** 粉红色
         */
        public static final int pink=0x7f08002d;
        /** 浅粉红色
         */
        public static final int lightpink=0x7f08002e;
        /** 橙色
         */
        public static final int orange=0x7f08002f;
        public static final int lightsalmon=0x7f080030;
        /** 深桔黄色
         */
        public static final int darkorange=0x7f080031;
        /** 珊瑚色
         */
        public static final int coral=0x7f080032;
        public static final int hotpink=0x7f080033;
        public static final int tomato=0x7f080034;
        public static final int orangered=0x7f080035;
        /** 深粉色
         */
        public static final int deeppink=0x7f080036;
        /** 品红
         */
        public static final int fuchsia=0x7f080037;
        /** 洋红
         */
        public static final int magenta=0x7f080038;
        /** 红色
         */
        public static final int red=0x7f080039;
        /** 老花色
         */
        public static final int oldlace=0x7f08003a;
        public static final int lightgoldenrodyellow=0x7f08003b;
        /** 亚麻色
         */
        public static final int linen=0x7f08003c;
        /** 安提克白
         */
        public static final int antiquewhite=0x7f08003d;
        public static final int salmon=0x7f08003e;
        public static final int ghostwhite=0x7f08003f;
        /** 薄荷色的奶油
         */
        public static final int mintcream=0x7f080040;
        /** 白烟色
         */
        public static final int whitesmoke=0x7f080041;
        public static final int beige=0x7f080042;
        /** 老麦色
         */
        public static final int wheat=0x7f080043;
        /** 沙褐
         */
        public static final int sandybrown=0x7f080044;
        /** 蔚蓝色
         */
        public static final int azure=0x7f080045;
        public static final int honeydew=0x7f080046;
        public static final int aliceblue=0x7f080047;
        public static final int khaki=0x7f080048;
        /** 亮珊瑚色
         */
        public static final int lightcoral=0x7f080049;
        public static final int palegoldenrod=0x7f08004a;
        public static final int violet=0x7f08004b;
        public static final int darksalmon=0x7f08004c;
        public static final int lavender=0x7f08004d;
        public static final int lightcyan=0x7f08004e;
        public static final int burlywood=0x7f08004f;
        public static final int plum=0x7f080050;
        public static final int gainsboro=0x7f080051;
        public static final int crimson=0x7f080052;
        public static final int palevioletred=0x7f080053;
        public static final int goldenrod=0x7f080054;
        public static final int orchid=0x7f080055;
        public static final int thistle=0x7f080056;
        /** 亮灰色
         */
        public static final int lightgray=0x7f080057;
        /** 褐色
         */
        public static final int tan=0x7f080058;
        /** 巧克力色
         */
        public static final int chocolate=0x7f080059;
        public static final int peru=0x7f08005a;
        public static final int indianred=0x7f08005b;
        public static final int mediumvioletred=0x7f08005c;
        public static final int silver=0x7f08005d;
        /** 深暗的卡其色
         */
        public static final int darkkhaki=0x7f08005e;
        public static final int rosybrown=0x7f08005f;
        public static final int mediumorchid=0x7f080060;
        public static final int darkgoldenrod=0x7f080061;
        public static final int firebrick=0x7f080062;
        public static final int powderblue=0x7f080063;
        public static final int lightsteelblue=0x7f080064;
        public static final int paleturquoise=0x7f080065;
        public static final int greenyellow=0x7f080066;
        /** 淡蓝色
         */
        public static final int lightblue=0x7f080067;
        public static final int darkgray=0x7f080068;
        /** 深灰色
         */
        public static final int darkgrey=0x7f080069;
        public static final int brown=0x7f08006a;
        /** 红褐色
         */
        public static final int sienna=0x7f08006b;
        /** 深兰花紫
         */
        public static final int darkorchid=0x7f08006c;
        /** 淡绿色
         */
        public static final int palegreen=0x7f08006d;
        /** 深紫色
         */
        public static final int darkviolet=0x7f08006e;
        public static final int mediumpurple=0x7f08006f;
        public static final int lightgreen=0x7f080070;
        public static final int darkseagreen=0x7f080071;
        public static final int saddlebrown=0x7f080072;
        /** 深洋红色
         */
        public static final int darkmagenta=0x7f080073;
        /** 深红色
         */
        public static final int darkred=0x7f080074;
        public static final int blueviolet=0x7f080075;
        public static final int lightskyblue=0x7f080076;
        public static final int skyblue=0x7f080077;
        public static final int gray=0x7f080078;
        public static final int dgray=0x7f080079;
        public static final int gray_2=0x7f08007a;
        /** 灰色
         */
        public static final int grey=0x7f08007b;
        /** 橄榄色
         */
        public static final int olive=0x7f08007c;
        /** 紫色
         */
        public static final int purple=0x7f08007d;
        public static final int maroon=0x7f08007e;
        public static final int aquamarine=0x7f08007f;
        public static final int chartreuse=0x7f080080;
        /** 草绿色
         */
        public static final int lawngreen=0x7f080081;
        public static final int mediumslateblue=0x7f080082;
        public static final int lightslategray=0x7f080083;
        public static final int lightslategrey=0x7f080084;
        public static final int slategray=0x7f080085;
        public static final int slategrey=0x7f080086;
        public static final int olivedrab=0x7f080087;
        public static final int slateblue=0x7f080088;
        public static final int dimgray=0x7f080089;
        public static final int dimgrey=0x7f08008a;
        public static final int mediumaquamarine=0x7f08008b;
        public static final int cornflowerblue=0x7f08008c;
        public static final int cadetblue=0x7f08008d;
        public static final int darkolivegreen=0x7f08008e;
        public static final int indigo=0x7f08008f;
        public static final int mediumturquoise=0x7f080090;
        public static final int darkslateblue=0x7f080091;
        public static final int steelblue=0x7f080092;
        public static final int royalblue=0x7f080093;
        public static final int turquoise=0x7f080094;
        public static final int mediumseagreen=0x7f080095;
        public static final int limegreen=0x7f080096;
        public static final int darkslategray=0x7f080097;
        public static final int darkslategrey=0x7f080098;
        public static final int seagreen=0x7f080099;
        public static final int forestgreen=0x7f08009a;
        /** 轻海洋绿
         */
        public static final int lightseagreen=0x7f08009b;
        public static final int dodgerblue=0x7f08009c;
        public static final int midnightblue=0x7f08009d;
        public static final int aqua=0x7f08009e;
        public static final int cyan=0x7f08009f;
        public static final int springgreen=0x7f0800a0;
        public static final int lime=0x7f0800a1;
        public static final int mediumspringgreen=0x7f0800a2;
        public static final int darkturquoise=0x7f0800a3;
        public static final int deepskyblue=0x7f0800a4;
        public static final int darkcyan=0x7f0800a5;
        public static final int teal=0x7f0800a6;
        /** 绿色
         */
        public static final int green=0x7f0800a7;
        /** 深绿色
         */
        public static final int darkgreen=0x7f0800a8;
        /** 蓝色
         */
        public static final int blue=0x7f0800a9;
        public static final int mediumblue=0x7f0800aa;
        /** 深蓝色
         */
        public static final int darkblue=0x7f0800ab;
        /** 海军蓝
         */
        public static final int navy=0x7f0800ac;
        public static final int zhang=0x7f0800ad;
        /** 黑色
         */
        public static final int black=0x7f0800ae;
        /** 黑色
         */
        public static final int black_2=0x7f0800af;
        /** 内容字体颜色
         */
        public static final int contentFont=0x7f0800b0;
        public static final int greenLightTitle=0x7f0800b1;
    }
    public static final class dimen {

        public static final int default_gap=0x7f060000;
        public static final int activity_horizontal_margin = 0x7f060001;
        public static final int activity_vertical_margin = 0x7f060002;
    }
    public static final class drawable {
        public static final int add_picture=0x7f020000;
        public static final int addview_bg=0x7f020001;
        public static final int app_icon=0x7f020002;
        public static final int capture_img=0x7f020003;
        public static final int cell_right=0x7f020004;
        public static final int checkbox_checked=0x7f020005;
        public static final int checkbox_unchecked=0x7f020006;
        public static final int daoh_top=0x7f020007;
        public static final int delete_bg=0x7f020008;
        public static final int delete_icon=0x7f020009;
        public static final int delete_img=0x7f02000a;
        public static final int di_1_1=0x7f02000b;
        public static final int di_1_2=0x7f02000c;
        public static final int edit_bg=0x7f02000d;
        public static final int edit_frame=0x7f02000e;
        public static final int f_radio_selector=0x7f02000f;
        public static final int first_login_img=0x7f020010;
        public static final int first_set_img=0x7f020011;
        public static final int gridview_one=0x7f020012;
        public static final int gridview_one_bg=0x7f020013;
        /** app图标
         */
        public static final int ic_launcher=0x7f020014;
        public static final int icon=0x7f020015;
        public static final int img_none=0x7f020016;
        public static final int img_none_bc=0x7f020017;
        public static final int line_submit_bg=0x7f020018;
        public static final int loading_bg=0x7f020019;
        public static final int login_divider_bg=0x7f02001a;
        public static final int meishi_f=0x7f02001b;
        public static final int new_member_login=0x7f02001c;
        public static final int order_bt_selector=0x7f02001d;
        public static final int price_add_bg=0x7f02001e;
        /** 进度条背景
         */
        public static final int progress_back=0x7f02001f;
        public static final int pulltorefresh_down_arrow=0x7f020020;
        public static final int pulltorefresh_up_arrow=0x7f020021;
        public static final int red_backgroud=0x7f020022;
        public static final int red_bg_selector=0x7f020023;
        public static final int red_star=0x7f020024;
        public static final int reply_canc=0x7f020025;
        public static final int reply_conf=0x7f020026;
        public static final int reply_edit_bg=0x7f020027;
        public static final int right_bt=0x7f020028;
        public static final int select_down=0x7f020029;
        public static final int select_right=0x7f02002a;
        public static final int selector_checkbox=0x7f02002b;
        public static final int service_=0x7f02002c;
        public static final int service_hove=0x7f02002d;
        public static final int service_selector=0x7f02002e;
        public static final int shap_no_fillet=0x7f02002f;
        public static final int shape_fillet=0x7f020030;
        public static final int shape_fillet_=0x7f020031;
        public static final int shape_gray_fillet=0x7f020032;
        public static final int share_qq1=0x7f020033;
        public static final int share_qq2=0x7f020034;
        public static final int share_sina1=0x7f020035;
        public static final int share_sina2=0x7f020036;
        public static final int submit_bt=0x7f020037;
        public static final int top_back=0x7f020038;
        public static final int top_back_hover=0x7f020039;
        public static final int top_back_select=0x7f02003a;
        public static final int top_bgr=0x7f02003b;
        public static final int topbtn=0x7f02003c;
        public static final int topselectbtn=0x7f02003d;
        public static final int type_btn_first=0x7f02003e;
        public static final int type_btn_first_select=0x7f02003f;
        public static final int type_btn_first_selector=0x7f020040;
        public static final int up_down_selector=0x7f020041;
        public static final int update_bg=0x7f020042;
        public static final int upload_bg=0x7f020043;
        public static final int white_right=0x7f020044;
        public static final int wuxi_icon=0x7f020045;
    }
    public static final class id {
        public static final int ItemImage=0x7f0500a7;
        /** 加载布局
         */
        public static final int ProgessBar_layout=0x7f050112;
        /** 进度条控件
         */
        public static final int ProgressBar_bar=0x7f050113;
        public static final int ProgressBar_txt=0x7f050114;
        public static final int a_level=0x7f0500a9;
        public static final int action_settings=0x7f05015d;
        public static final int add_layout=0x7f050026;
        public static final int addre_tag=0x7f0500cb;
        public static final int address=0x7f050038;
        public static final int address_select=0x7f05003a;
        public static final int alignBounds=0x7f050002;
        public static final int alignMargins=0x7f050003;
        public static final int app_icon=0x7f050082;
        public static final int app_name=0x7f050083;
        public static final int arti_id=0x7f050079;
        public static final int audio_cb=0x7f05013f;
        public static final int audit_status=0x7f050118;
        public static final int authtic_bt=0x7f050128;
        public static final int auto_focus=0x7f050019;
        public static final int b_info=0x7f050100;
        public static final int barcode_img=0x7f0500ee;
        public static final int begin_end=0x7f05003e;
        public static final int begin_time=0x7f05003f;
        public static final int both=0x7f050014;
        public static final int bottom=0x7f050005;
        public static final int bt_back=0x7f05007e;
        public static final int bt_submit=0x7f05007d;
        public static final int btn_back=0x7f050146;
        public static final int btn_del=0x7f05015c;
        public static final int btn_login=0x7f0500c0;
        public static final int btn_order=0x7f0500af;
        public static final int btn_regist=0x7f050120;
        public static final int btn_right=0x7f050147;
        public static final int btn_save=0x7f050111;
        public static final int canc_bt=0x7f050066;
        public static final int capture_barcode_btn=0x7f05005d;
        public static final int capture_tv=0x7f05005e;
        public static final int center=0x7f05000c;
        public static final int center_horizontal=0x7f05000a;
        public static final int center_title=0x7f050029;
        public static final int center_vertical=0x7f050008;
        public static final int certif_status=0x7f0500aa;
        public static final int city_cb=0x7f050140;
        public static final int city_name=0x7f050084;
        public static final int clip_horizontal=0x7f05000f;
        public static final int clip_vertical=0x7f05000e;
        public static final int conf_bt=0x7f050065;
        public static final int content=0x7f05005b;
        public static final int content_layout=0x7f0500ab;
        public static final int content_text=0x7f050061;
        public static final int corder_content_linear=0x7f0500ed;
        public static final int decode=0x7f05001a;
        public static final int decode_failed=0x7f05001b;
        public static final int decode_succeeded=0x7f05001c;
        public static final int del_edit=0x7f050072;
        public static final int delete_bt=0x7f05011b;
        public static final int description=0x7f050053;
        public static final int dianping_cout=0x7f05006a;
        public static final int dingdianneirong_linear=0x7f0500ec;
        public static final int dingdianxinxi_linear=0x7f0500e9;
        public static final int dish_dicribe=0x7f05006f;
        public static final int dish_name=0x7f05006d;
        public static final int dish_pic=0x7f05006c;
        public static final int dish_price=0x7f05006e;
        public static final int downloud_cout=0x7f05006b;
        public static final int driver_guide=0x7f050055;
        public static final int drop_bt=0x7f050074;
        public static final int edit_bt=0x7f050073;
        public static final int edit_intro=0x7f0500ce;
        public static final int edt_authtic=0x7f050124;
        public static final int edt_check=0x7f05005c;
        public static final int edt_commerName=0x7f05010f;
        public static final int edt_confirm_pwd=0x7f050122;
        public static final int edt_facility=0x7f050151;
        public static final int edt_feedBack=0x7f05007b;
        public static final int edt_member_phone=0x7f0500b3;
        public static final int edt_memebe_conf_pwd=0x7f0500bf;
        public static final int edt_memeber_pwd=0x7f0500b5;
        public static final int edt_phone=0x7f05014b;
        public static final int edt_price=0x7f050110;
        public static final int encode_failed=0x7f05001d;
        public static final int encode_succeeded=0x7f05001e;
        public static final int end=0x7f050011;
        public static final int end_time=0x7f050040;
        public static final int expend_per=0x7f05003c;
        public static final int feed_mail=0x7f05007a;
        public static final int fill=0x7f05000d;
        public static final int fill_horizontal=0x7f05000b;
        public static final int fill_vertical=0x7f050009;
        public static final int fw_content=0x7f050047;
        public static final int fw_manage=0x7f050048;
        public static final int fx_manage=0x7f050044;
        public static final int g_id=0x7f05008f;
        public static final int gallery_img=0x7f05008b;
        public static final int gallery_img_id=0x7f0500c7;
        public static final int get_address=0x7f0500cd;
        public static final int good_or_price_layout=0x7f05004f;
        public static final int good_price_manage=0x7f050050;
        public static final int goods_count=0x7f05008d;
        public static final int goods_grid=0x7f0500cf;
        public static final int grid_dish=0x7f05014d;
        public static final int grid_img=0x7f05014f;
        public static final int grid_layout=0x7f050109;
        public static final int grid_list=0x7f05012c;
        public static final int grid_room=0x7f05014e;
        public static final int grid_t_img=0x7f05015a;
        public static final int grid_type=0x7f0500fb;
        public static final int gridview=0x7f050015;
        public static final int group_id=0x7f050087;
        public static final int horizontal=0x7f050000;
        public static final int hotspot_list_linear=0x7f0500f9;
        public static final int imageView1=0x7f0500b1;
        public static final int img=0x7f050136;
        public static final int img_add=0x7f050025;
        public static final int img_add_img=0x7f0500c8;
        public static final int img_bg=0x7f050081;
        public static final int img_delelte=0x7f05010e;
        public static final int img_layout=0x7f050070;
        public static final int img_order=0x7f05008e;
        public static final int img_pic=0x7f050071;
        public static final int img_rl=0x7f05008a;
        public static final int img_size=0x7f05008c;
        public static final int img_view=0x7f05012b;
        public static final int info_text=0x7f050049;
        public static final int infor_linear=0x7f0500e8;
        public static final int intro=0x7f050052;
        public static final int item_checked=0x7f0500a4;
        public static final int item_delete=0x7f0500a5;
        public static final int item_gridview_img=0x7f05007f;
        public static final int item_gridview_text=0x7f050080;
        public static final int item_title=0x7f05012f;
        public static final int lable_conf_pwd=0x7f0500be;
        public static final int lable_enter_us=0x7f0500c3;
        public static final int lable_phone_num=0x7f0500bc;
        public static final int lable_pwd=0x7f0500bd;
        public static final int launch_product_query=0x7f05001f;
        public static final int layout=0x7f05010a;
        public static final int layout_back=0x7f05013b;
        public static final int layout_button=0x7f05007c;
        public static final int layout_edt_info=0x7f0500b2;
        public static final int layout_facility=0x7f050150;
        public static final int layout_info=0x7f0500df;
        public static final int layout_login_sina=0x7f0500ba;
        public static final int layout_login_tecent=0x7f0500bb;
        public static final int layout_login_weibo=0x7f0500b9;
        public static final int layout_more=0x7f0500a3;
        public static final int layout_other=0x7f0500d0;
        public static final int layout_radio=0x7f050127;
        public static final int layout_sale=0x7f050152;
        public static final int layout_serice=0x7f05014c;
        public static final int layout_title=0x7f050135;
        public static final int layout_wait=0x7f0500db;
        public static final int left=0x7f050006;
        public static final int left_fr=0x7f050031;
        public static final int left_yyzz=0x7f05002e;
        public static final int limit_time=0x7f0500d6;
        public static final int line_tv=0x7f0500b4;
        public static final int line_tv_2=0x7f050121;
        public static final int line_tv_3=0x7f050123;
        public static final int line_tv_4=0x7f050125;
        public static final int list_arrow=0x7f050143;
        public static final int list_id=0x7f050078;
        public static final int list_layout=0x7f05012e;
        public static final int list_view=0x7f050068;
        public static final int ll_grid=0x7f0500fa;
        public static final int login_forget=0x7f0500b8;
        public static final int login_more=0x7f0500b6;
        public static final int login_sign=0x7f0500b7;
        public static final int maijialiuyan_linear=0x7f0500eb;
        public static final int mer_address=0x7f0500cc;
        public static final int mer_name=0x7f0500c9;
        public static final int mer_phone=0x7f0500ca;
        public static final int merchant_msg=0x7f0500e6;
        public static final int merchant_sevice=0x7f050041;
        public static final int merchant_zhusu=0x7f050043;
        public static final int mode_select=0x7f050144;
        public static final int more_info=0x7f050051;
        public static final int must_travel=0x7f0500a8;
        public static final int name_id=0x7f050130;
        public static final int name_text=0x7f050075;
        public static final int nianxi_msg=0x7f0500e2;
        public static final int num_id=0x7f050088;
        public static final int op_delete=0x7f05010b;
        public static final int op_xiajia=0x7f05010c;
        public static final int order_content=0x7f0500e7;
        public static final int order_count=0x7f050105;
        public static final int order_count_linear=0x7f0500f3;
        public static final int order_momey_count_tv=0x7f0500f7;
        public static final int order_momey_count_txt=0x7f0500f6;
        public static final int order_name=0x7f050104;
        public static final int order_no_other=0x7f0500e0;
        public static final int order_no_wait=0x7f0500dc;
        public static final int order_number_count_tv=0x7f0500f4;
        public static final int order_number_count_txt=0x7f0500f5;
        public static final int order_phone_other=0x7f0500e3;
        public static final int order_phone_wait=0x7f0500de;
        public static final int order_price=0x7f050106;
        public static final int order_pwd=0x7f0500d2;
        public static final int order_refuse=0x7f0500d8;
        public static final int order_time_other=0x7f0500e1;
        public static final int order_time_wait=0x7f0500dd;
        public static final int order_unused=0x7f0500d5;
        public static final int order_use_time=0x7f0500e5;
        public static final int panelContent=0x7f050018;
        public static final int panelHandle=0x7f050017;
        public static final int parking=0x7f050056;
        public static final int phone_layout=0x7f05002c;
        public static final int picture_fr=0x7f050032;
        public static final int picture_img=0x7f050134;
        public static final int picture_zz=0x7f05002f;
        public static final int pinyin=0x7f0500a2;
        public static final int power_cb=0x7f05013d;
        public static final int preview_view=0x7f050058;
        public static final int price=0x7f0500ad;
        public static final int price_id=0x7f050131;
        public static final int price_text=0x7f050076;
        public static final int priviName=0x7f050154;
        public static final int pro_view=0x7f0500fc;
        public static final int pullDownFromTop=0x7f050012;
        public static final int pullUpFromBottom=0x7f050013;
        public static final int pull_to_refresh_image=0x7f05011e;
        public static final int pull_to_refresh_progress=0x7f05011d;
        public static final int pull_to_refresh_text=0x7f05011c;
        public static final int quit=0x7f050020;
        public static final int radio_first=0x7f0500fd;
        public static final int radio_second=0x7f0500fe;
        public static final int radio_third=0x7f0500ff;
        public static final int re_layout=0x7f050133;
        public static final int regist_layout=0x7f05011f;
        public static final int replyBt=0x7f050063;
        public static final int reply_content=0x7f050067;
        public static final int reply_layout=0x7f050064;
        public static final int reply_text=0x7f050062;
        public static final int restart_preview=0x7f050021;
        public static final int return_scan_result=0x7f050022;
        public static final int right=0x7f050007;
        public static final int right_add=0x7f05014a;
        public static final int right_edit=0x7f050149;
        public static final int right_img_id=0x7f0500b0;
        public static final int right_layout=0x7f050089;
        public static final int right_text=0x7f050148;
        public static final int rl=0x7f0500a6;
        public static final int s_iv_1=0x7f050092;
        public static final int s_iv_2=0x7f050095;
        public static final int s_iv_3=0x7f050098;
        public static final int s_iv_4=0x7f05009b;
        public static final int s_iv_5=0x7f05009e;
        public static final int s_iv_6=0x7f0500a1;
        public static final int s_rl_1=0x7f050090;
        public static final int s_rl_2=0x7f050093;
        public static final int s_rl_3=0x7f050096;
        public static final int s_rl_4=0x7f05009c;
        public static final int s_rl_5=0x7f050099;
        public static final int s_rl_6=0x7f05009f;
        public static final int s_tv_1=0x7f050091;
        public static final int s_tv_2=0x7f050094;
        public static final int s_tv_3=0x7f050097;
        public static final int s_tv_4=0x7f05009a;
        public static final int s_tv_5=0x7f05009d;
        public static final int s_tv_6=0x7f0500a0;
        public static final int search_book_contents_failed=0x7f050023;
        public static final int search_book_contents_succeeded=0x7f050024;
        public static final int select_condition=0x7f0500ef;
        public static final int select_type=0x7f050126;
        public static final int serviece_grid=0x7f050042;
        public static final int setting_text=0x7f050142;
        public static final int setting_textview=0x7f050141;
        public static final int sfz_upload=0x7f050033;
        public static final int shanghu_address=0x7f050039;
        public static final int shanghu_expend=0x7f05003d;
        public static final int shanghu_name=0x7f05002a;
        public static final int shanghu_person=0x7f05002b;
        public static final int shanghu_phone=0x7f05002d;
        public static final int shanghu_phone1=0x7f05003b;
        public static final int sj_manage=0x7f05004c;
        public static final int sort_cbox=0x7f0500f1;
        public static final int sort_select=0x7f050037;
        public static final int sort_text=0x7f050036;
        public static final int splite_view=0x7f050107;
        public static final int splite_view0=0x7f0500f2;
        public static final int splite_view1=0x7f0500f8;
        public static final int ss_content=0x7f050045;
        public static final int ss_manage=0x7f050046;
        public static final int start=0x7f050010;
        public static final int start_time=0x7f050115;
        public static final int state_refuse=0x7f0500d7;
        public static final int state_unused=0x7f0500d4;
        public static final int status_layout=0x7f050117;
        public static final int submit_bt=0x7f050034;
        public static final int tese_layout=0x7f05004d;
        public static final int textView4=0x7f0500c1;
        public static final int text_content=0x7f05012a;
        public static final int text_edit=0x7f05012d;
        public static final int text_titleName_id=0x7f0500ac;
        public static final int text_unit=0x7f0500ae;
        public static final int time_apply=0x7f0500d9;
        public static final int time_cbox=0x7f0500f0;
        public static final int time_refuse=0x7f0500da;
        public static final int time_text=0x7f050060;
        public static final int time_tv=0x7f050129;
        public static final int tips=0x7f050057;
        public static final int title_id=0x7f050077;
        public static final int title_row=0x7f050108;
        public static final int title_text=0x7f05005f;
        public static final int top=0x7f050004;
        public static final int top_title=0x7f0500c6;
        public static final int traffic=0x7f050054;
        public static final int ts_manage=0x7f05004e;
        public static final int tv_add=0x7f050027;
        public static final int tv_commerName=0x7f05010d;
        public static final int tv_date=0x7f050102;
        public static final int tv_del=0x7f050028;
        public static final int tv_phone=0x7f0500d1;
        public static final int tv_price=0x7f050101;
        public static final int tv_state=0x7f050103;
        public static final int tv_title=0x7f050145;
        public static final int txtResult=0x7f05005a;
        public static final int txt_add=0x7f050157;
        public static final int txt_back=0x7f05013c;
        public static final int txt_content=0x7f050137;
        public static final int txt_divider=0x7f0500c2;
        public static final int txt_divider2=0x7f0500c4;
        public static final int txt_line=0x7f050139;
        public static final int txt_line_1=0x7f05013a;
        public static final int txt_order=0x7f050153;
        public static final int txt_price=0x7f050156;
        public static final int txt_sale_price=0x7f050159;
        public static final int txt_special=0x7f05015b;
        public static final int txt_tag=0x7f050138;
        public static final int txt_total_price=0x7f050158;
        public static final int txt_unit=0x7f050155;
        public static final int txt_wokao=0x7f0500c5;
        public static final int type_text=0x7f050035;
        public static final int updatae_bt=0x7f05011a;
        public static final int update_layout=0x7f050119;
        public static final int use_id=0x7f050132;
        public static final int vPager=0x7f050086;
        public static final int version_cb=0x7f05013e;
        public static final int vertical=0x7f050001;
        public static final int viewfinder_view=0x7f050059;
        public static final int weather_id=0x7f050085;
        public static final int webview=0x7f050016;
        public static final int xiaofei_pwd=0x7f0500d3;
        public static final int yemian_cout=0x7f050069;
        public static final int yuji_use=0x7f0500e4;
        public static final int yujishiyong_linear=0x7f0500ea;
        public static final int yyzz_upload=0x7f050030;
        public static final int zb_content=0x7f05004a;
        public static final int zbjd_manage=0x7f05004b;
        public static final int zhi_text=0x7f050116;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int add_pic_view=0x7f030001;
        public static final int add_price_view=0x7f030002;
        public static final int authenticate_view=0x7f030003;
        public static final int basic_info_view=0x7f030004;
        public static final int basic_more_view=0x7f030005;
        public static final int capture_layout=0x7f030006;
        public static final int category_item=0x7f030007;
        public static final int check_view=0x7f030008;
        public static final int comment_item=0x7f030009;
        public static final int comment_view=0x7f03000a;
        public static final int data_count_view=0x7f03000b;
        public static final int dishe_add_view=0x7f03000c;
        public static final int dishes_item=0x7f03000d;
        public static final int er_result_layout=0x7f03000e;
        public static final int feed_back=0x7f03000f;
        public static final int first_grid_item=0x7f030010;
        public static final int first_gridlayout=0x7f030011;
        public static final int goods_add_view=0x7f030012;
        public static final int goods_list_view=0x7f030013;
        public static final int grid_mer_item=0x7f030014;
        public static final int gridlayout_item=0x7f030015;
        public static final int list_goods_item=0x7f030016;
        public static final int loading_layout=0x7f030017;
        public static final int login_view=0x7f030018;
        public static final int member_login_view=0x7f030019;
        public static final int merchant_home=0x7f03001a;
        public static final int order_info=0x7f03001b;
        public static final int order_info_new=0x7f03001c;
        public static final int order_list_group=0x7f03001d;
        public static final int order_list_group_old=0x7f03001e;
        public static final int order_list_item=0x7f03001f;
        public static final int order_pro_item=0x7f030020;
        public static final int order_pro_item_new=0x7f030021;
        public static final int order_pro_price=0x7f030022;
        public static final int order_pro_tag=0x7f030023;
        public static final int order_pro_tag_new=0x7f030024;
        public static final int picture_view=0x7f030025;
        public static final int product_op=0x7f030026;
        public static final int product_price_item=0x7f030027;
        public static final int product_price_view=0x7f030028;
        public static final int progressbar=0x7f030029;
        public static final int promotion_view=0x7f03002a;
        public static final int pull_to_refresh_header=0x7f03002b;
        public static final int register_view=0x7f03002c;
        public static final int room_add_view=0x7f03002d;
        public static final int selector_item=0x7f03002e;
        public static final int service_item=0x7f03002f;
        public static final int service_view=0x7f030030;
        public static final int setting_item=0x7f030031;
        public static final int setting_view=0x7f030032;
        public static final int shanhu_marchant_layout=0x7f030033;
        public static final int shanhu_r_item=0x7f030034;
        public static final int shijing_item=0x7f030035;
        public static final int simple_detail=0x7f030036;
        public static final int simple_list=0x7f030037;
        public static final int suits_show_view=0x7f030038;
        public static final int system_setting=0x7f030039;
        public static final int tag_type_item=0x7f03003a;
        public static final int tese_dish_view=0x7f03003b;
        public static final int test_view=0x7f03003c;
        public static final int title_layout=0x7f03003d;
        public static final int village_edit_view=0x7f03003e;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int android=0x7f040000;
        public static final int beep=0x7f040001;
    }
    public static final class string {
        public static final int action_settings=0x7f090006;
        public static final int add_travel_line=0x7f090008;
        public static final int app_name=0x7f090005;
        public static final int hello=0x7f090009;
        public static final int hello_world=0x7f090007;
        public static final int pull_to_refresh_pull_label=0x7f090000;
        public static final int pull_to_refresh_refreshing_label=0x7f090003;
        public static final int pull_to_refresh_release_label_dow=0x7f090002;
        public static final int pull_to_refresh_release_label_up=0x7f090001;
        public static final int pull_to_refresh_tap_label=0x7f090004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int MockDimDialog=0x7f0a0002;
        public static final int customCheckBox=0x7f0a0003;
    }
    public static final class styleable {
        public static final int GridLayout_Layout_android_layout_height=1;
        public static final int GridLayout_Layout_android_layout_margin=2;
        public static final int GridLayout_Layout_android_layout_marginBottom=6;
        public static final int GridLayout_Layout_android_layout_marginLeft=3;
        public static final int GridLayout_Layout_android_layout_marginRight=5;
        public static final int GridLayout_Layout_android_layout_marginTop=4;
        public static final int GridLayout_Layout_android_layout_width=0;
        public static final int GridLayout_Layout_layout_column=9;
        public static final int GridLayout_Layout_layout_columnSpan=10;
        public static final int GridLayout_Layout_layout_gravity=11;
        public static final int GridLayout_Layout_layout_row=7;
        public static final int GridLayout_Layout_layout_rowSpan=8;
        public static final int GridLayout_alignmentMode=4;
        public static final int GridLayout_columnCount=2;
        public static final int GridLayout_columnOrderPreserved=6;
        public static final int GridLayout_orientation=0;
        public static final int GridLayout_rowCount=1;
        public static final int GridLayout_rowOrderPreserved=5;
        public static final int GridLayout_useDefaultMargins=3;
        public static final int GridLayout[]={
            0x7f010000, 0x7f010001,
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006 };
		/** Attributes that can be used with a GridLayout_Layout.
<p>Includes the following attributes:</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>
<tr><td><code>{@link #GridLayout_Layout_layout_column cn.com.zalvidor.android.leziyou.shanhu_zw:layout_column}</code></td><td>指定子对象的列位置</td></tr>
<tr><td><code>{@link #GridLayout_Layout_layout_columnSpan cn.com.zalvidor.android.leziyou.shanhu_zw:layout_columnSpan}</code></td><td>指定子对象的列跨度</td></tr>
<tr><td><code>{@link #GridLayout_Layout_layout_gravity cn.com.zalvidor.android.leziyou.shanhu_zw:layout_gravity}</code></td><td>为设定子对象提供额外的信息</td></tr>
<tr><td><code>{@link #GridLayout_Layout_layout_row cn.com.zalvidor.android.leziyou.shanhu_zw:layout_row}</code></td><td>指定子对象的行位置.</td></tr>
<tr><td><code>{@link #GridLayout_Layout_layout_rowSpan cn.com.zalvidor.android.leziyou.shanhu_zw:layout_rowSpan}</code></td><td>指定子对象的行跨度.</td></tr>
<tr><td><code>{@link #GridLayout_Layout_android_layout_height android:layout_height}</code></td><td></td></tr>
<tr><td><code>{@link #GridLayout_Layout_android_layout_margin android:layout_margin}</code></td><td></td></tr>
<tr><td><code>{@link #GridLayout_Layout_android_layout_marginBottom android:layout_marginBottom}</code></td><td></td></tr>
<tr><td><code>{@link #GridLayout_Layout_android_layout_marginLeft android:layout_marginLeft}</code></td><td></td></tr>
<tr><td><code>{@link #GridLayout_Layout_android_layout_marginRight android:layout_marginRight}</code></td><td></td></tr>
<tr><td><code>{@link #GridLayout_Layout_android_layout_marginTop android:layout_marginTop}</code></td><td></td></tr>
<tr><td><code>{@link #GridLayout_Layout_android_layout_width android:layout_width}</code></td><td></td></tr>
</table>
@see #GridLayout_Layout_layout_column
@see #GridLayout_Layout_layout_columnSpan
@see #GridLayout_Layout_layout_gravity
@see #GridLayout_Layout_layout_row
@see #GridLayout_Layout_layout_rowSpan
@see #GridLayout_Layout_android_layout_height
@see #GridLayout_Layout_android_layout_margin
@see #GridLayout_Layout_android_layout_marginBottom
@see #GridLayout_Layout_android_layout_marginLeft
@see #GridLayout_Layout_android_layout_marginRight
@see #GridLayout_Layout_android_layout_marginTop
@see #GridLayout_Layout_android_layout_width
         */
        public static final int GridLayout_Layout[]={
			0x010100f4, 0x010100f5,
			0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9,
			0x010100fa, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int PullToRefresh[]={
            0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f };
        /**
          <p>This symbol is the offset where the {@link cn.com.zalvidor.android.leziyou.shanhu_zw.R.attr#adapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_adapterViewBackground=0;
        /**
          <p>This symbol is the offset where the {@link cn.com.zalvidor.android.leziyou.shanhu_zw.R.attr#headerBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_headerBackground=1;
        /**
          <p>This symbol is the offset where the {@link cn.com.zalvidor.android.leziyou.shanhu_zw.R.attr#headerTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_headerTextColor=2;
        /**
          <p>This symbol is the offset where the {@link cn.com.zalvidor.android.leziyou.shanhu_zw.R.attr#mode}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_mode=3;
    }
}
