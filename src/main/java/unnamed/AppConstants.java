package unnamed;

/** Texts of the app. */
public class AppConstants {
    /** The privacy policy that the user agrees to before the widgets show. */
    public static final String TEXT = "隐私政策\n\n"
            + "本应用的小部件只在本机上保存您的设置和数据（如计数、句子、城市），不收集也不上传您的个人信息。\n"
            + "部分小部件会向服务器请求句子、天气或热搜内容，请求中只包含所需的城市或榜单名称。\n"
            + "音乐小部件在您授予通知使用权后读取正在播放的歌曲信息，仅用于在小部件上显示。\n\n"
            + "点击“同意”即表示您已阅读并同意本政策。";
}
