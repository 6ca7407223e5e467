// Stand-in for a layout library's patch downloader (renamed).
package O7

interface e_2
