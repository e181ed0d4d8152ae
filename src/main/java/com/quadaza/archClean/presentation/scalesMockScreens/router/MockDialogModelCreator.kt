/*
 * Builds the paged promo dialog models for app modules, each keyed by a ModuleTag. getModel
 * dispatches the tag to one of nine private builders and returns null for any other tag. Each
 * builder nests MockDialogItem entries (header, plain text, image) in MockDialogPageModel pages,
 * wraps the pages in MockDialogPagesModel, and passes that to ScalesMockPagerModel along with one
 * link string. All image items get their URLs from createImageUrl, so every picture shares one
 * base address and one name-to-code lookup.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import android.content.Context

import com.quadaza.application.ValsaRexLifeConsts
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.archClean.presentation.announcements.router.ModuleTag

/**
 * The context is read only by getStrFormResExt for resource lookups; the builders shown use
 * literal strings, so the models do not depend on the context's locale.
 */
class MockDialogModelCreator(val context: Context) {
    /**
     * The interpolation runs once per instance, at construction, so the value of
     * ValsaRexLifeConsts.SERVER_ADDRESS at that moment is the one kept.
     */
    private val serverAddress = "https://${ValsaRexLifeConsts.SERVER_ADDRESS}/media/b16/androidMockScreen/"
    /**
     * createImageUrl appends the image code to this value with no separator, so the trailing slash
     * must stay or the code will run into the last path segment.
     */
    private val prodServerAddress = "https://vendor.example/media/b16/androidMockScreen/"

    /**
     * Resources.getString throws Resources.NotFoundException for an id the app does not define, so
     * only pass ids that exist.
     */
    private fun getStrFormResExt(resId: Int): String {
        return context.resources.getString(resId)
    }

    /**
     * A null result means the tag has no dialog, so callers must check for it before use. For
     * example, STEPS gives one page holding a header, two text items and the "steps" image at
     * width 256.
     */
    fun getModel(moduleTag: ModuleTag): ScalesMockPagerModel? {

        // Any tag without its own branch, including values added to ModuleTag later, goes to else
        // and yields null rather than a failure.
        return when (moduleTag) {
            ModuleTag.STEPS -> getStepsModel()
            ModuleTag.CALORIES_DAYLY_BURN -> getBurnedCaloriesModel()
            ModuleTag.FOOD_CONSUMED_CALORIES -> getNutrientsComputation()
            ModuleTag.SLEEP -> getSleepModel()
            ModuleTag.SMART_ALARM -> getSmartAlarmModel()
            ModuleTag.PULSE -> getPulseModel()
            ModuleTag.DAILY_STAT -> getDailyStatisticsModel()
            ModuleTag.ALARMS -> getAlarmModel()
            ModuleTag.COMPETITION -> getCompetitionModel()
            else -> null
        }
    }

    /**
     * Only this builder makes more than one page: four pages, each pairing the shared text with a
     * different image at the same width of 320.
     */
    private fun getAlarmModel(): ScalesMockPagerModel {
        // Each builder picks its own width and passes it unchanged to every ImageItem it creates,
        // so changing it here affects only this dialog's images.
        val imageWidthBase = 320
        // The same text item is shared by every page
        val item = MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить:\n•  будильники;\n•  напоминания поесть, выпить воды, размяться;\n•  оповещения о звонках и сообщениях.")
        // New ArrayLists are built on every call, so callers can change the returned lists without
        // affecting later models. The text item object, however, is the same one on all four
        // pages.
        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(
                    MockDialogPageModel(arrayListOf(
                        item,
                        MockDialogItem.ImageItem(createImageUrl("smart_alarm"), imageWidthBase))),

                    MockDialogPageModel(arrayListOf(
                        item,
                        MockDialogItem.ImageItem(createImageUrl("alarm"), imageWidthBase))),

                    MockDialogPageModel(arrayListOf(
                        item,
                        MockDialogItem.ImageItem(createImageUrl("reminder"), imageWidthBase))),

                    MockDialogPageModel(arrayListOf(
                        item,
                        MockDialogItem.ImageItem(createImageUrl("notification"), imageWidthBase)))
                )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * A single page with a header, one text item and the image at width 384. Unlike most other
     * builders, it has no separate bullet-list item.
     */
    private fun getCompetitionModel(): ScalesMockPagerModel {
        val imageWidthBase = 384
        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(
                MockDialogPageModel(arrayListOf(
                    MockDialogItem.HeaderItem("Соревнования"),
                    MockDialogItem.PlainItem("Чтобы соревноваться с друзьями или близкими и участвовать в рейтинге «Лидеры недели», подключите умный браслет FITBAND"),
                    MockDialogItem.ImageItem(createImageUrl("competition_main"), imageWidthBase)))
                )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * A single page with a header, an intro line, a bullet list and the "pulse" image at width
     * 296. The link argument is the same string that every builder in this class passes.
     */
    private fun getPulseModel(): ScalesMockPagerModel {
        val imageWidthBase = 296
        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(

                    MockDialogPageModel(arrayListOf(
                        MockDialogItem.HeaderItem("Пульс"),
                        MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить расширенные возможности приложения:"),
                        MockDialogItem.PlainItem("•  измерение пульса;\n•  график ЧСС по времени;\n•  определение пульсовых зон."),
                        MockDialogItem.ImageItem(createImageUrl("pulse"), imageWidthBase)))
                )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * Same layout as the pulse dialog: header, intro, bullet list, then the "sleep" image at width
     * 280.
     */
    private fun getSleepModel(): ScalesMockPagerModel {
        val imageWidthBase = 280
        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(

            MockDialogPageModel(arrayListOf(
                MockDialogItem.HeaderItem("Сон"),
                MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить расширенные возможности приложения:"),
                MockDialogItem.PlainItem("•  фазы сна;\n•  длительность и время сна;\n•  эффективность сна."),
                MockDialogItem.ImageItem(createImageUrl("sleep"), imageWidthBase)))
            )),
            "https://vendor.example/products/bracelets/"
        )
    }
    /**
     * A single page whose second text item is a descriptive sentence, not a bullet list, followed
     * by the "statistic" image at width 288.
     */
    private fun getDailyStatisticsModel(): ScalesMockPagerModel {
        val imageWidthBase = 288

        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(
                MockDialogPageModel(arrayListOf(
                    MockDialogItem.HeaderItem("Дневная сводка"),
                    MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить расширенные возможности приложения. "),
                    MockDialogItem.PlainItem("Дневная сводка — это график, на котором ключевые показатели активности распределены по времени суток."),
                    MockDialogItem.ImageItem(createImageUrl("statistic"), imageWidthBase)))
            )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * Uses the key "smart_alarm_2", which differs from the "smart_alarm" key on the first page of
     * the alarm pager, so the two dialogs request different image codes.
     */
    private fun getSmartAlarmModel(): ScalesMockPagerModel {
        val imageWidthBase = 360

        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(
                MockDialogPageModel(arrayListOf(
                    MockDialogItem.HeaderItem("Умный будильник"),
                    MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить расширенные возможности приложения: умный будильник."),
                    MockDialogItem.ImageItem(createImageUrl("smart_alarm_2"), imageWidthBase)))
            )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * Reached from FOOD_CONSUMED_CALORIES. It uses the "calories" image key at width 188, the
     * narrowest width used in this class.
     */
    private fun getNutrientsComputation(): ScalesMockPagerModel {
        val imageWidthBase = 188
        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(
                    MockDialogPageModel(arrayListOf(
                        MockDialogItem.HeaderItem("Расчет БЖУ"),
                        MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить расширенные возможности приложения:"),
                        MockDialogItem.PlainItem("•  расчет пищевой ценности 16 млн блюд и продуктов;\n•  суточная норма БЖУ;\n•  БЖУ каждого приема пищи."),
                        MockDialogItem.ImageItem(createImageUrl("calories"), imageWidthBase)))
                )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * Has the longest bullet list (four lines); its image is "steps" at width 256.
     */
    private fun getStepsModel(): ScalesMockPagerModel {
        val imageWidthBase = 256

        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(
                    MockDialogPageModel(arrayListOf(
                        MockDialogItem.HeaderItem("Шаги"),
                        MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить расширенные возможности приложения:"),
                        MockDialogItem.PlainItem("•  подсчет шагов, аэробных шагов и бега;\n•  распределение активности по времени суток;\n•  калории, затраченные на активность;\n•  пройденное расстояние."),
                        MockDialogItem.ImageItem(createImageUrl("steps"), imageWidthBase)))
                )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * Reached from CALORIES_DAYLY_BURN. It uses the image key "burn_calories", which is separate
     * from the "calories" key of the nutrients dialog, at width 309.
     */
    private fun getBurnedCaloriesModel(): ScalesMockPagerModel {
        val imageWidthBase = 309
        return ScalesMockPagerModel(
            MockDialogPagesModel( arrayListOf(
                    MockDialogPageModel(arrayListOf(
                        MockDialogItem.HeaderItem("Расход в движении"),
                        MockDialogItem.PlainItem("Подключите умный браслет FITBAND, чтобы получить расширенные возможности приложения."),
                        MockDialogItem.PlainItem("С браслетом вы увидите расход калорий во время бега, обычной и аэробной ходьбы."),
                        MockDialogItem.ImageItem(createImageUrl("burn_calories"), imageWidthBase)))
                )),
            "https://vendor.example/products/bracelets/"
        )
    }

    /**
     * Every image URL is prodServerAddress followed by the code that
     * ValsaRexLifeUtils.getImageCodeByName returns for the name, not the name itself. So renaming
     * an image key here changes the URL requested.
     */
    private fun createImageUrl(imageName: String): String {
        // Whatever getImageCodeByName returns is inserted as is, with no encoding, so that value
        // must already be valid as a URL path segment.
        return "${prodServerAddress}${ValsaRexLifeUtils.getImageCodeByName(imageName)}"
    }
}
