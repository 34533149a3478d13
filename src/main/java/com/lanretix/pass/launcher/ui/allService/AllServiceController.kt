/*
 * Turns a list of sectioned rows into Epoxy models for a grid, and routes each row's clicks and
 * first-visible events to the view model. setSectionedRows stores the list and asks for a rebuild;
 * buildModels then walks the sections in order and hands each section's rows to a builder for its
 * type. Every callback captures the index of its section in the list and the index of its row
 * within that section, together with a fixed string per row kind.
 */
package com.lanretix.pass.launcher.ui.allService

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.VisibilityState
import com.lanretix.pass.launcher.entity.AllServiceContract
import com.lanretix.pass.launcher.extension.isLogEnabled
import com.lanretix.pass.launcher.util.navigation.AppDestination
import models.AppRowModel_
import models.InformationRowModel_
import models.InquiryRowModel_
import models.SectionHeaderModel_
import models.SupportMenuRowModel_
import models.SynapseAppRowModel_

/**
 * gridSpanCount is used as the span size for section headers, inquiry rows and information rows,
 * so those fill the whole grid width; support menu and app rows keep the model's own span.
 */
class AllServiceController(
    private val viewModelAll: AllServiceViewModel,
    private val gridSpanCount: Int
) : EpoxyController() {

    /**
     * Replaced only by setSectionedRows; empty until the first call, so a build before then adds
     * no models.
     */
    private var rows: List<AllServiceContract.SectionedRows> = listOf()

    /**
     * sectionPosition is the index in rows, so it still counts sections that add no models. For
     * rows = [support menu section with two rows, inquiry row], the build adds a header, two
     * support rows with sectionIndex 0 and positions 0 and 1, and then an inquiry row with id 1.
     */
    override fun buildModels() {
        rows.forEachIndexed { sectionPosition, sectionedRow ->
            when (sectionedRow) {
                is AllServiceContract.SectionedRows.SupportMenuSectionedRows -> {
                    // The header's id is the section title, so two sections with the same title
                    // yield header models that share an id.
                    add(
                        SectionHeaderModel_()
                            .id(sectionedRow.section.title)
                            .spanSizeOverride { _, _, _ -> gridSpanCount }
                            .section(sectionedRow.section)
                    )
                    buildSupportMenuRows(sectionedRow.rows, sectionPosition)
                }

                is AllServiceContract.SectionedRows.SideMenuSectionedRows -> {
                    // Side menu sections get no header model; only their rows are added.
                    buildSideMenuRows(sectionedRow.rows, sectionPosition)
                }

                is AllServiceContract.SectionedRows.AuAppSectionedRows -> {
                    add(
                        SectionHeaderModel_()
                            .id(sectionedRow.section.title)
                            .spanSizeOverride { _, _, _ -> gridSpanCount }
                            .section(sectionedRow.section)
                    )
                    buildAuServiceRows(sectionedRow.rows, sectionPosition)
                }

                is AllServiceContract.SectionedRows.InquiryRow -> {
                    // The inquiry row is keyed by its section position rather than by content, so
                    // its id changes when sections before it are added or removed.
                    add(
                        InquiryRowModel_()
                            .id(sectionPosition)
                            .row(sectionedRow)
                            .spanSizeOverride { _, _, _ -> gridSpanCount }
                            .onClick { _ ->
                                viewModelAll.onInquiryRowClick(
                                    "all_service_tab", sectionPosition, sectionedRow
                                )
                            }
                            .onVisibilityStateChanged { _, _, visibilityState ->
                                if (visibilityState != VisibilityState.VISIBLE) {
                                    // Only a change to VISIBLE is reported; every other visibility
                                    // state is ignored.
                                    return@onVisibilityStateChanged
                                }

                                viewModelAll.onInquiryRowVisible("all_service_tab", sectionPosition)
                            }
                    )
                }

                else -> {
                    // no ops
                }
            }
        }
    }

    /**
     * Rows are keyed by title, and positionIndex is the row's index within this section's list.
     */
    private fun buildSupportMenuRows(
        list: List<AllServiceContract.SectionedRows.SupportMenuSectionedRows.SupportMenuRow>,
        sectionIndex: Int
    ) {
        list.forEachIndexed { positionIndex, menuRow ->
            add(
                SupportMenuRowModel_()
                    .id(menuRow.title)
                    .title(menuRow.title)
                    .row(menuRow)
                    .onClick { _ ->
                        viewModelAll.onSupportMenuRowClick(
                            menuRow,
                            positionIndex,
                            sectionIndex,
                            "all_support_menu",
                            menuRow.destination
                        )
                    }
                    .onVisibilityStateChanged { _, _, visibilityState ->
                        if (visibilityState != VisibilityState.VISIBLE) {
                            // Leaving or partial visibility states end the callback here, so only
                            // a change to VISIBLE reaches the view model.
                            return@onVisibilityStateChanged
                        }

                        viewModelAll.onSupportMenuRowVisible(
                            menuRow, positionIndex, sectionIndex, "all_support_menu"
                        )
                    }.apply {
                        // logTarget is set only when isLogEnabled() is true, so the model carries
                        // no log target otherwise.
                        if (isLogEnabled()) {
                            logTarget(menuRow.logTarget)
                        }
                    }
            )
        }
    }

    /**
     * Only InformationRow entries produce models, but positionIndex still counts every entry. For
     * a list [other row, InformationRow], the information row reports position 1 to the view
     * model.
     */
    private fun buildSideMenuRows(
        list: List<AllServiceContract.SectionedRows.SideMenuSectionedRows.SideMenuRow>,
        sectionIndex: Int
    ) {
        list.forEachIndexed { positionIndex, regularRow ->
            when (regularRow) {
                is AllServiceContract.SectionedRows.SideMenuSectionedRows.SideMenuRow.InformationRow -> {
                    add(
                        InformationRowModel_()
                            .id(regularRow.hashCode())
                            .row(regularRow)
                            .spanSizeOverride { _, _, _ -> gridSpanCount }
                            .onClick { _ ->
                                viewModelAll.onSideMenuRowClick(
                                    regularRow,
                                    positionIndex,
                                    sectionIndex,
                                    "all_service_side_menu",
                                    AppDestination.SynapseAppDestination(regularRow.synapseAppItem)
                                )
                            }
                            .onVisibilityStateChanged { _, _, visibilityState ->
                                if (visibilityState != VisibilityState.VISIBLE) {
                                    return@onVisibilityStateChanged
                                }

                                viewModelAll.onSideMenuRowVisible(
                                    regularRow, positionIndex, sectionIndex, "all_service_side_menu"
                                )
                            }
                    )
                }

                else -> {
                    // no ops
                }
            }
        }
    }

    /**
     * Both handled row types report to onAuAppRowClick and onAuAppRowVisible with the same
     * "all_au_service" string. They differ in that SynapseAppRow builds its destination from
     * synapseAppItem, while AppRow passes its own destination. Any other row type adds nothing,
     * but it still takes up a position index.
     */
    private fun buildAuServiceRows(
        list: List<AllServiceContract.SectionedRows.AuAppSectionedRows.AuServiceRow>,
        sectionIndex: Int
    ) {
        list.forEachIndexed { positionIndex, regularRow ->
            when (regularRow) {
                is AllServiceContract.SectionedRows.AuAppSectionedRows.AuServiceRow.SynapseAppRow -> {
                    add(
                        SynapseAppRowModel_()
                            .id(regularRow.title)
                            .title(regularRow.title)
                            .row(regularRow)
                            .onClick { _ ->
                                viewModelAll.onAuAppRowClick(
                                    regularRow,
                                    positionIndex,
                                    sectionIndex,
                                    "all_au_service",
                                    AppDestination.SynapseAppDestination(regularRow.synapseAppItem)
                                )
                            }
                            .onVisibilityStateChanged { _, _, visibilityState ->
                                if (visibilityState != VisibilityState.VISIBLE) {
                                    return@onVisibilityStateChanged
                                }

                                viewModelAll.onAuAppRowVisible(
                                    regularRow, positionIndex, sectionIndex, "all_au_service"
                                )
                            }
                    )
                }

                is AllServiceContract.SectionedRows.AuAppSectionedRows.AuServiceRow.AppRow -> {
                    // AppRow models are keyed by title like SynapseAppRow models, so a title used
                    // by both kinds in one section gives two models the same id.
                    add(
                        AppRowModel_()
                            .id(regularRow.title)
                            .row(regularRow)
                            .onClick { _ ->
                                viewModelAll.onAuAppRowClick(
                                    regularRow,
                                    positionIndex,
                                    sectionIndex,
                                    "all_au_service",
                                    regularRow.destination
                                )
                            }
                            .onVisibilityStateChanged { _, _, visibilityState ->
                                if (visibilityState != VisibilityState.VISIBLE) {
                                    return@onVisibilityStateChanged
                                }

                                viewModelAll.onAuAppRowVisible(
                                    regularRow, positionIndex, sectionIndex, "all_au_service"
                                )
                            }
                    )
                }

                else -> {
                    // no ops
                }
            }
        }
    }

    /**
     * Replaces the whole list; the controller does not merge it with the previous rows.
     * requestModelBuild schedules buildModels to run against the new list, and Epoxy diffs the new
     * models against the old ones by id.
     */
    fun setSectionedRows(sectionedRows: List<AllServiceContract.SectionedRows>) {
        this.rows = sectionedRows
        requestModelBuild()
    }
}
